/*
 * Supplies CartInteractor objects to Dagger, each built by newInstance around a DepaymentAPI
 * fetched from the stored provider when get runs.
 */
package id.co.evdavel.kios.module.depayment.cart;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

public final class CartInteractor_Factory implements Factory<CartInteractor> {
  private final Provider<DepaymentAPI> apiProvider;

  public CartInteractor_Factory(Provider<DepaymentAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CartInteractor get() {
    return newInstance(apiProvider.get());
  }

  public static CartInteractor_Factory create(Provider<DepaymentAPI> apiProvider) {
    return new CartInteractor_Factory(apiProvider);
  }

  /**
   * Direct constructor call with an API already in hand, used by get after it reads the provider.
   */
  public static CartInteractor newInstance(DepaymentAPI api) {
    return new CartInteractor(api);
  }
}
