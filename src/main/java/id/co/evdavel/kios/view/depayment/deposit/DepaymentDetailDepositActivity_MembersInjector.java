/*
 * Supplies an AppSessionV2 to a DepaymentDetailDepositActivity. create and the constructor only
 * store the provider, and no session is fetched there. injectMembers fetches one session per call
 * and passes it to injectAppSession.
 */
package id.co.evdavel.kios.view.depayment.deposit;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class DepaymentDetailDepositActivity_MembersInjector implements MembersInjector<DepaymentDetailDepositActivity> {
  private final Provider<AppSessionV2> appSessionProvider;

  public DepaymentDetailDepositActivity_MembersInjector(
      Provider<AppSessionV2> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  public static MembersInjector<DepaymentDetailDepositActivity> create(
      Provider<AppSessionV2> appSessionProvider) {
    return new DepaymentDetailDepositActivity_MembersInjector(appSessionProvider);
  }

  @Override
  public void injectMembers(DepaymentDetailDepositActivity instance) {
    injectAppSession(instance, appSessionProvider.get());
  }

  /**
   * Writes the field directly, so appSession must not be private. Whatever value is passed,
   * including null, is stored as is.
   */
  public static void injectAppSession(DepaymentDetailDepositActivity instance,
      AppSessionV2 appSession) {
    instance.appSession = appSession;
  }
}
