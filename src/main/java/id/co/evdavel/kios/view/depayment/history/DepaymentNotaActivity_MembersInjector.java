/*
 * Gives a DepaymentNotaActivity a DepaymentHistoryPresenter. The provider is captured at
 * construction, and injectMembers asks it for one presenter per call. That presenter is written by
 * injectPresenter.
 */
package id.co.evdavel.kios.view.depayment.history;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.history.DepaymentHistoryPresenter;

import javax.inject.Provider;

public final class DepaymentNotaActivity_MembersInjector implements MembersInjector<DepaymentNotaActivity> {
  private final Provider<DepaymentHistoryPresenter> presenterProvider;

  public DepaymentNotaActivity_MembersInjector(
      Provider<DepaymentHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepaymentNotaActivity> create(
      Provider<DepaymentHistoryPresenter> presenterProvider) {
    return new DepaymentNotaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepaymentNotaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the activity's presenter field directly, so that field must stay visible within this
   * package.
   */
  public static void injectPresenter(DepaymentNotaActivity instance,
      DepaymentHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
