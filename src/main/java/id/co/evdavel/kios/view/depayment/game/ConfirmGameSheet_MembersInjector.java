/*
 * Supplies an AppSessionV2 to a ConfirmGameSheet. The provider is stored on construction, read
 * once per injectMembers call, and its result is written by injectAppSession.
 */
package id.co.evdavel.kios.view.depayment.game;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class ConfirmGameSheet_MembersInjector implements MembersInjector<ConfirmGameSheet> {
  private final Provider<AppSessionV2> appSessionProvider;

  public ConfirmGameSheet_MembersInjector(Provider<AppSessionV2> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  public static MembersInjector<ConfirmGameSheet> create(Provider<AppSessionV2> appSessionProvider) {
    return new ConfirmGameSheet_MembersInjector(appSessionProvider);
  }

  @Override
  public void injectMembers(ConfirmGameSheet instance) {
    injectAppSession(instance, appSessionProvider.get());
  }

  /**
   * Stores the session directly into the sheet's appSession field, replacing any earlier value.
   */
  public static void injectAppSession(ConfirmGameSheet instance, AppSessionV2 appSession) {
    instance.appSession = appSession;
  }
}
