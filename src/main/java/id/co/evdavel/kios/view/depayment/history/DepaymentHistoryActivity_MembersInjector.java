/*
 * Gives a DepaymentHistoryActivity its DepaymentHistoryPresenter. The provider is captured at
 * construction, and injectMembers reads it once per call. The value then reaches the presenter
 * field through injectPresenter.
 */
package id.co.evdavel.kios.view.depayment.history;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.history.DepaymentHistoryPresenter;

import javax.inject.Provider;

public final class DepaymentHistoryActivity_MembersInjector implements MembersInjector<DepaymentHistoryActivity> {
  private final Provider<DepaymentHistoryPresenter> presenterProvider;

  public DepaymentHistoryActivity_MembersInjector(
      Provider<DepaymentHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepaymentHistoryActivity> create(
      Provider<DepaymentHistoryPresenter> presenterProvider) {
    return new DepaymentHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepaymentHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain assignment with no null check. A null presenter is stored, and a null instance throws
   * NullPointerException.
   */
  public static void injectPresenter(DepaymentHistoryActivity instance,
      DepaymentHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
