/*
 * Supplies a BalancePresenter to a DepaymentDepositActivity. The constructor and create only keep
 * the provider. Each injectMembers call asks it for one value and hands that value to
 * injectBalancePresenter, which writes the field.
 */
package id.co.evdavel.kios.view.depayment.deposit;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;

import javax.inject.Provider;

public final class DepaymentDepositActivity_MembersInjector implements MembersInjector<DepaymentDepositActivity> {
  private final Provider<BalancePresenter> balancePresenterProvider;

  public DepaymentDepositActivity_MembersInjector(
      Provider<BalancePresenter> balancePresenterProvider) {
    this.balancePresenterProvider = balancePresenterProvider;
  }

  public static MembersInjector<DepaymentDepositActivity> create(
      Provider<BalancePresenter> balancePresenterProvider) {
    return new DepaymentDepositActivity_MembersInjector(balancePresenterProvider);
  }

  @Override
  public void injectMembers(DepaymentDepositActivity instance) {
    injectBalancePresenter(instance, balancePresenterProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a presenter set the field without any
   * provider. A null instance throws NullPointerException on this write.
   */
  public static void injectBalancePresenter(DepaymentDepositActivity instance,
      BalancePresenter balancePresenter) {
    instance.balancePresenter = balancePresenter;
  }
}
