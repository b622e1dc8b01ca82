/*
 * Builds ConfigWorkerRepository objects from four providers: the app session, the v2 depayment API
 * service, the v2 main API service and the depayment config DAO. The constructor, create(), get()
 * and newInstance all keep that order. get() resolves each provider in turn before the repository
 * constructor runs. ConfigWorker_Factory takes its repository through a Provider of this type.
 */
package id.co.evdavel.kios.service.worker.config;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService;
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link ConfigWorkerRepository}.
 */
public final class ConfigWorkerRepository_Factory implements Factory<ConfigWorkerRepository> {
  private final Provider<AppSessionV2> appSessionProvider;

  private final Provider<DepaymentAPIService> depaymentApiProvider;

  /**
   * This field holds the MainAPIService even though it is named apiProvider; the depayment service
   * has its own field above.
   */
  private final Provider<MainAPIService> apiProvider;

  private final Provider<DepaymentConfigDao> dbProvider;

  public ConfigWorkerRepository_Factory(Provider<AppSessionV2> appSessionProvider,
      Provider<DepaymentAPIService> depaymentApiProvider, Provider<MainAPIService> apiProvider,
      Provider<DepaymentConfigDao> dbProvider) {
    this.appSessionProvider = appSessionProvider;
    this.depaymentApiProvider = depaymentApiProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ConfigWorkerRepository get() {
    // Providers are resolved left to right, in the order the ConfigWorkerRepository constructor
    // expects.
    return newInstance(appSessionProvider.get(), depaymentApiProvider.get(), apiProvider.get(), dbProvider.get());
  }

  public static ConfigWorkerRepository_Factory create(
      Provider<AppSessionV2> appSessionProvider, Provider<DepaymentAPIService> depaymentApiProvider,
      Provider<MainAPIService> apiProvider, Provider<DepaymentConfigDao> dbProvider) {
    return new ConfigWorkerRepository_Factory(appSessionProvider, depaymentApiProvider, apiProvider, dbProvider);
  }

  public static ConfigWorkerRepository newInstance(AppSessionV2 appSession,
      DepaymentAPIService depaymentApi, MainAPIService api, DepaymentConfigDao db) {
    return new ConfigWorkerRepository(appSession, depaymentApi, api, db);
  }
}
