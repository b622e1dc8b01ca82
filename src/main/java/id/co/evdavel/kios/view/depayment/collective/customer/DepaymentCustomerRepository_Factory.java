/*
 * Builds a DepaymentCustomerRepository from a DepaymentAPIService and a DepaymentConfigDao, each
 * drawn from its own Provider whenever get is called.
 */
package id.co.evdavel.kios.view.depayment.collective.customer;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentCustomerRepository_Factory implements Factory<DepaymentCustomerRepository> {
  private final Provider<DepaymentAPIService> apiProvider;

  private final Provider<DepaymentConfigDao> dbProvider;

  public DepaymentCustomerRepository_Factory(Provider<DepaymentAPIService> apiProvider,
      Provider<DepaymentConfigDao> dbProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public DepaymentCustomerRepository get() {
    return newInstance(apiProvider.get(), dbProvider.get());
  }

  public static DepaymentCustomerRepository_Factory create(
      Provider<DepaymentAPIService> apiProvider, Provider<DepaymentConfigDao> dbProvider) {
    return new DepaymentCustomerRepository_Factory(apiProvider, dbProvider);
  }

  // Lets a caller build the repository from an API service and DAO it already holds, without going
  // through the Providers.
  public static DepaymentCustomerRepository newInstance(DepaymentAPIService api,
      DepaymentConfigDao db) {
    return new DepaymentCustomerRepository(api, db);
  }
}
