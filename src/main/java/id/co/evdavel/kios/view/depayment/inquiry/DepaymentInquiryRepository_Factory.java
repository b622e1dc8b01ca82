/*
 * Builds DepaymentInquiryRepository objects for Dagger. It keeps one provider for the API service
 * and one for the config DAO. Each get() takes a value from both providers and passes them to the
 * repository constructor through newInstance.
 */
package id.co.evdavel.kios.view.depayment.inquiry;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class DepaymentInquiryRepository_Factory implements Factory<DepaymentInquiryRepository> {
  private final Provider<DepaymentAPIService> apiProvider;

  private final Provider<DepaymentConfigDao> dbProvider;

  public DepaymentInquiryRepository_Factory(Provider<DepaymentAPIService> apiProvider,
      Provider<DepaymentConfigDao> dbProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public DepaymentInquiryRepository get() {
    // Both providers are queried on every call. Whether repositories share one API service and DAO
    // therefore depends on how those providers are scoped.
    return newInstance(apiProvider.get(), dbProvider.get());
  }

  public static DepaymentInquiryRepository_Factory create(Provider<DepaymentAPIService> apiProvider,
      Provider<DepaymentConfigDao> dbProvider) {
    return new DepaymentInquiryRepository_Factory(apiProvider, dbProvider);
  }

  public static DepaymentInquiryRepository newInstance(DepaymentAPIService api,
      DepaymentConfigDao db) {
    return new DepaymentInquiryRepository(api, db);
  }
}
