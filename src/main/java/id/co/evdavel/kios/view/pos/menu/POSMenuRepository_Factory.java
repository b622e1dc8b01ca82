/*
 * Builds POSMenuRepository instances from three providers: a POSDAO, an AppSessionV2 and a
 * POSSessionV2. The constructor and create only store the providers. get resolves all three, in
 * that order, on every call and hands them to newInstance.
 */
package id.co.evdavel.kios.view.pos.menu;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;
import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.view.pos.utils.POSSessionV2;

import javax.inject.Provider;

public final class POSMenuRepository_Factory implements Factory<POSMenuRepository> {
  private final Provider<POSDAO> dbProvider;

  private final Provider<AppSessionV2> sessionProvider;

  private final Provider<POSSessionV2> posSessionProvider;

  public POSMenuRepository_Factory(Provider<POSDAO> dbProvider, Provider<AppSessionV2> sessionProvider,
      Provider<POSSessionV2> posSessionProvider) {
    this.dbProvider = dbProvider;
    this.sessionProvider = sessionProvider;
    this.posSessionProvider = posSessionProvider;
  }

  @Override
  public POSMenuRepository get() {
    // Each call builds a new repository. Whether the DAO and the two sessions are shared between
    // repositories depends on how their providers are scoped.
    return newInstance(dbProvider.get(), sessionProvider.get(), posSessionProvider.get());
  }

  public static POSMenuRepository_Factory create(Provider<POSDAO> dbProvider,
      Provider<AppSessionV2> sessionProvider, Provider<POSSessionV2> posSessionProvider) {
    return new POSMenuRepository_Factory(dbProvider, sessionProvider, posSessionProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold the three values can skip the
   * providers.
   */
  public static POSMenuRepository newInstance(POSDAO db, AppSessionV2 session,
      POSSessionV2 posSession) {
    return new POSMenuRepository(db, session, posSession);
  }
}
