/*
 * Gives a DepaymentHistoryDepositActivity its BalancePresenter. The provider is stored at
 * construction and left untouched until injectMembers runs. injectMembers calls get once and
 * routes the result through injectPresenter into the activity's presenter field.
 */
package id.co.evdavel.kios.view.depayment.deposit;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;

import javax.inject.Provider;

public final class DepaymentHistoryDepositActivity_MembersInjector implements MembersInjector<DepaymentHistoryDepositActivity> {
  private final Provider<BalancePresenter> presenterProvider;

  public DepaymentHistoryDepositActivity_MembersInjector(
      Provider<BalancePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepaymentHistoryDepositActivity> create(
      Provider<BalancePresenter> presenterProvider) {
    return new DepaymentHistoryDepositActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepaymentHistoryDepositActivity instance) {
    // The provider's get runs before the field write, so it is invoked even if the instance turns
    // out to be null and the write then fails.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DepaymentHistoryDepositActivity instance,
      BalancePresenter presenter) {
    instance.presenter = presenter;
  }
}
