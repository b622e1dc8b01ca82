/*
 * Supplies POSSearchRepository objects to Dagger. The get method fetches a POSDAO from the stored
 * provider each time it is called and passes it to newInstance, which builds a new repository on
 * every call.
 */
package id.co.evdavel.kios.view.pos.search;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSSearchRepository_Factory implements Factory<POSSearchRepository> {
  private final Provider<POSDAO> dbProvider;

  public POSSearchRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSSearchRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSSearchRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSSearchRepository_Factory(dbProvider);
  }

  /**
   * Can be called directly with a DAO, bypassing the provider.
   */
  public static POSSearchRepository newInstance(POSDAO db) {
    return new POSSearchRepository(db);
  }
}
