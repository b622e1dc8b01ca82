/*
 * Supplies DepaymentHistoryInteractor objects to Dagger; the constructor and create keep a
 * DepaymentAPI provider, and get reads it to build a fresh interactor through newInstance.
 */
package id.co.evdavel.kios.module.depayment.history;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

public final class DepaymentHistoryInteractor_Factory implements Factory<DepaymentHistoryInteractor> {
  private final Provider<DepaymentAPI> apiProvider;

  public DepaymentHistoryInteractor_Factory(Provider<DepaymentAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DepaymentHistoryInteractor get() {
    return newInstance(apiProvider.get());
  }

  public static DepaymentHistoryInteractor_Factory create(Provider<DepaymentAPI> apiProvider) {
    return new DepaymentHistoryInteractor_Factory(apiProvider);
  }

  /**
   * Builds an interactor directly from a given API without touching any provider.
   */
  public static DepaymentHistoryInteractor newInstance(DepaymentAPI api) {
    return new DepaymentHistoryInteractor(api);
  }
}
