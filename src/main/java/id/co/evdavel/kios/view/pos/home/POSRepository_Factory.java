/*
 * Builds POSRepository objects for Dagger. The constructor or create stores three providers. Each
 * get call then pulls a POSDAO, a POSSessionV2 and a POSAPI from those providers and passes them
 * to newInstance.
 */
package id.co.evdavel.kios.view.pos.home;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI;
import id.co.evdavel.kios.data.db.dao.pos.POSDAO;
import id.co.evdavel.kios.view.pos.utils.POSSessionV2;

import javax.inject.Provider;

public final class POSRepository_Factory implements Factory<POSRepository> {
  private final Provider<POSDAO> dbProvider;

  private final Provider<POSSessionV2> sessionProvider;

  private final Provider<POSAPI> apiProvider;

  public POSRepository_Factory(Provider<POSDAO> dbProvider,
      Provider<POSSessionV2> sessionProvider, Provider<POSAPI> apiProvider) {
    this.dbProvider = dbProvider;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public POSRepository get() {
    // The providers are read on every call, so whether callers share these dependencies depends on
    // how each provider is scoped, not on this factory.
    return newInstance(dbProvider.get(), sessionProvider.get(), apiProvider.get());
  }

  public static POSRepository_Factory create(Provider<POSDAO> dbProvider,
      Provider<POSSessionV2> sessionProvider, Provider<POSAPI> apiProvider) {
    return new POSRepository_Factory(dbProvider, sessionProvider, apiProvider);
  }

  /**
   * Arguments go to the POSRepository constructor in this order: db, session, api.
   */
  public static POSRepository newInstance(POSDAO db, POSSessionV2 session, POSAPI api) {
    return new POSRepository(db, session, api);
  }
}
