/*
 * Builds POSSyncRepository instances for Dagger. get() pulls a session, a POSDAO and a POSAPI from
 * the three stored providers and passes them, in that order, to newInstance, which calls the
 * constructor. Each get() call asks every provider again and constructs a new repository object.
 */
package id.co.evdavel.kios.service.worker.possync;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI;
import id.co.evdavel.kios.data.db.dao.pos.POSDAO;
import id.co.evdavel.kios.view.pos.utils.POSSessionV2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class POSSyncRepository_Factory implements Factory<POSSyncRepository> {
  private final Provider<POSSessionV2> sessionProvider;

  private final Provider<POSDAO> dbProvider;

  private final Provider<POSAPI> apiProvider;

  public POSSyncRepository_Factory(Provider<POSSessionV2> sessionProvider,
      Provider<POSDAO> dbProvider, Provider<POSAPI> apiProvider) {
    this.sessionProvider = sessionProvider;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public POSSyncRepository get() {
    return newInstance(sessionProvider.get(), dbProvider.get(), apiProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() runs.
  public static POSSyncRepository_Factory create(Provider<POSSessionV2> sessionProvider,
      Provider<POSDAO> dbProvider, Provider<POSAPI> apiProvider) {
    return new POSSyncRepository_Factory(sessionProvider, dbProvider, apiProvider);
  }

  public static POSSyncRepository newInstance(POSSessionV2 session, POSDAO db, POSAPI api) {
    return new POSSyncRepository(session, db, api);
  }
}
