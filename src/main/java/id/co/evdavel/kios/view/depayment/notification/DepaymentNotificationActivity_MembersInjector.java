/*
 * Fills the presenter and appSession fields of an existing DepaymentNotificationActivity. create
 * stores one provider per field. injectMembers asks each provider for a value and writes it into
 * the activity, presenter first and then the session. The static inject methods let a caller set
 * one field with a value it already holds.
 */
package id.co.evdavel.kios.view.depayment.notification;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.module.depayment.notification.NotificationPresenter;

import javax.inject.Provider;

public final class DepaymentNotificationActivity_MembersInjector implements MembersInjector<DepaymentNotificationActivity> {
  private final Provider<NotificationPresenter> presenterProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public DepaymentNotificationActivity_MembersInjector(
      Provider<NotificationPresenter> presenterProvider,
      Provider<AppSessionV2> appSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.appSessionProvider = appSessionProvider;
  }

  public static MembersInjector<DepaymentNotificationActivity> create(
      Provider<NotificationPresenter> presenterProvider,
      Provider<AppSessionV2> appSessionProvider) {
    return new DepaymentNotificationActivity_MembersInjector(presenterProvider, appSessionProvider);
  }

  @Override
  public void injectMembers(DepaymentNotificationActivity instance) {
    // The providers are asked again on each injection, so a second call may replace the fields
    // with different objects if the providers are unscoped.
    injectPresenter(instance, presenterProvider.get());
    injectAppSession(instance, appSessionProvider.get());
  }

  public static void injectPresenter(DepaymentNotificationActivity instance,
      NotificationPresenter presenter) {
    // Assigns the field directly, so presenter must be visible within this package rather than
    // private.
    instance.presenter = presenter;
  }

  public static void injectAppSession(DepaymentNotificationActivity instance,
      AppSessionV2 appSession) {
    instance.appSession = appSession;
  }
}
