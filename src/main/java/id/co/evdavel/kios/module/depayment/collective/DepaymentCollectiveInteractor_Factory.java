/*
 * Supplies DepaymentCollectiveInteractor objects to Dagger; get reads a DepaymentAPI from the
 * stored provider and hands it to newInstance, which calls the constructor.
 */
package id.co.evdavel.kios.module.depayment.collective;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

public final class DepaymentCollectiveInteractor_Factory implements Factory<DepaymentCollectiveInteractor> {
  private final Provider<DepaymentAPI> apiProvider;

  public DepaymentCollectiveInteractor_Factory(Provider<DepaymentAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DepaymentCollectiveInteractor get() {
    // Reading the provider here rather than at construction delays resolving the API until an
    // interactor is actually requested.
    return newInstance(apiProvider.get());
  }

  public static DepaymentCollectiveInteractor_Factory create(Provider<DepaymentAPI> apiProvider) {
    return new DepaymentCollectiveInteractor_Factory(apiProvider);
  }

  public static DepaymentCollectiveInteractor newInstance(DepaymentAPI api) {
    return new DepaymentCollectiveInteractor(api);
  }
}
