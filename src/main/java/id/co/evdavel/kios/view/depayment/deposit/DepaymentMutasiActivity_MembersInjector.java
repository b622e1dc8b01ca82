/*
 * Gives a DepaymentMutasiActivity its BalancePresenter. The stored provider is read only inside
 * injectMembers, once per call, and the value is written by injectPresenter.
 */
package id.co.evdavel.kios.view.depayment.deposit;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;

import javax.inject.Provider;

public final class DepaymentMutasiActivity_MembersInjector implements MembersInjector<DepaymentMutasiActivity> {
  private final Provider<BalancePresenter> presenterProvider;

  public DepaymentMutasiActivity_MembersInjector(Provider<BalancePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepaymentMutasiActivity> create(
      Provider<BalancePresenter> presenterProvider) {
    return new DepaymentMutasiActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepaymentMutasiActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write with no check on the presenter. Calling it again simply overwrites the
   * earlier value.
   */
  public static void injectPresenter(DepaymentMutasiActivity instance, BalancePresenter presenter) {
    instance.presenter = presenter;
  }
}
