/*
 * Builds DesaldoRepository instances from three Providers, a DesaldoAPI, a DesaldoDao and an
 * AppSessionV2. create stores the providers. Each get() call pulls one value from every provider
 * and passes them to newInstance, which calls the repository constructor. newInstance can also be
 * called directly with dependencies already in hand.
 */
package id.co.evdavel.kios.view.desaldo.data;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI;
import id.co.evdavel.kios.data.db.entitiy.DesaldoDao;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class DesaldoRepository_Factory implements Factory<DesaldoRepository> {
  private final Provider<DesaldoAPI> apiProvider;

  private final Provider<DesaldoDao> dbProvider;

  private final Provider<AppSessionV2> sessionProvider;

  public DesaldoRepository_Factory(Provider<DesaldoAPI> apiProvider,
      Provider<DesaldoDao> dbProvider, Provider<AppSessionV2> sessionProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DesaldoRepository get() {
    // The arguments are taken in the order api, db, then session. If an earlier provider throws,
    // the later ones are not queried. Nothing is cached, so each get() builds a new repository.
    return newInstance(apiProvider.get(), dbProvider.get(), sessionProvider.get());
  }

  public static DesaldoRepository_Factory create(Provider<DesaldoAPI> apiProvider,
      Provider<DesaldoDao> dbProvider, Provider<AppSessionV2> sessionProvider) {
    return new DesaldoRepository_Factory(apiProvider, dbProvider, sessionProvider);
  }

  public static DesaldoRepository newInstance(DesaldoAPI api, DesaldoDao db,
      AppSessionV2 session) {
    // The arguments are passed straight to the constructor, so any null handling is left to
    // DesaldoRepository.
    return new DesaldoRepository(api, db, session);
  }
}
