/*
 * Gives a DepaymentTopUpSheet its BalancePresenter. The provider is kept from construction, and
 * each injectMembers call fetches one presenter from it. That presenter is stored through
 * injectPresenter.
 */
package id.co.evdavel.kios.view.depayment.deposit;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;

import javax.inject.Provider;

public final class DepaymentTopUpSheet_MembersInjector implements MembersInjector<DepaymentTopUpSheet> {
  private final Provider<BalancePresenter> presenterProvider;

  public DepaymentTopUpSheet_MembersInjector(Provider<BalancePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepaymentTopUpSheet> create(
      Provider<BalancePresenter> presenterProvider) {
    return new DepaymentTopUpSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepaymentTopUpSheet instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the sheet's presenter field directly, so the field needs at least package access.
   */
  public static void injectPresenter(DepaymentTopUpSheet instance, BalancePresenter presenter) {
    instance.presenter = presenter;
  }
}
