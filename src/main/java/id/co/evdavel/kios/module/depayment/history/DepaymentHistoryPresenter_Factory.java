/*
 * Supplies DepaymentHistoryPresenter objects to Dagger by reading a DepaymentHistoryInteractor
 * from the stored provider inside get and passing it to newInstance.
 */
package id.co.evdavel.kios.module.depayment.history;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepaymentHistoryPresenter_Factory implements Factory<DepaymentHistoryPresenter> {
  private final Provider<DepaymentHistoryInteractor> interactorProvider;

  public DepaymentHistoryPresenter_Factory(
      Provider<DepaymentHistoryInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DepaymentHistoryPresenter get() {
    // Every call constructs a new presenter; the interactor comes from the provider at that
    // moment, so this factory holds no instance of its own.
    return newInstance(interactorProvider.get());
  }

  public static DepaymentHistoryPresenter_Factory create(
      Provider<DepaymentHistoryInteractor> interactorProvider) {
    return new DepaymentHistoryPresenter_Factory(interactorProvider);
  }

  public static DepaymentHistoryPresenter newInstance(DepaymentHistoryInteractor interactor) {
    return new DepaymentHistoryPresenter(interactor);
  }
}
