/*
 * Supplies BalanceInteractor objects to Dagger, wiring each one to a DepaymentAPI taken from the
 * stored provider at the moment get is called.
 */
package id.co.evdavel.kios.module.depayment.balance;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

public final class BalanceInteractor_Factory implements Factory<BalanceInteractor> {
  private final Provider<DepaymentAPI> apiProvider;

  public BalanceInteractor_Factory(Provider<DepaymentAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BalanceInteractor get() {
    return newInstance(apiProvider.get());
  }

  public static BalanceInteractor_Factory create(Provider<DepaymentAPI> apiProvider) {
    return new BalanceInteractor_Factory(apiProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold an API.
   */
  public static BalanceInteractor newInstance(DepaymentAPI api) {
    return new BalanceInteractor(api);
  }
}
