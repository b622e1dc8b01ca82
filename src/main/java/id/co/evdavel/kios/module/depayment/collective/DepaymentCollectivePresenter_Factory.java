/*
 * Supplies DepaymentCollectivePresenter objects to Dagger, each built around a
 * DepaymentCollectiveInteractor that get pulls from the stored provider.
 */
package id.co.evdavel.kios.module.depayment.collective;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepaymentCollectivePresenter_Factory implements Factory<DepaymentCollectivePresenter> {
  private final Provider<DepaymentCollectiveInteractor> interactorProvider;

  public DepaymentCollectivePresenter_Factory(Provider<DepaymentCollectiveInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DepaymentCollectivePresenter get() {
    // Each call asks the provider again, so whether presenters share an interactor depends on that
    // provider's scope, not on this factory.
    return newInstance(interactorProvider.get());
  }

  public static DepaymentCollectivePresenter_Factory create(
      Provider<DepaymentCollectiveInteractor> interactorProvider) {
    return new DepaymentCollectivePresenter_Factory(interactorProvider);
  }

  public static DepaymentCollectivePresenter newInstance(DepaymentCollectiveInteractor interactor) {
    return new DepaymentCollectivePresenter(interactor);
  }
}
