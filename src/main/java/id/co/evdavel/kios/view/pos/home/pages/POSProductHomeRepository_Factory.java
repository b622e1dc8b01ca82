/*
 * Builds POSProductHomeRepository objects for Dagger from a single POSDAO provider. It fetches the
 * DAO again on each get and passes it to newInstance.
 */
package id.co.evdavel.kios.view.pos.home.pages;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSProductHomeRepository_Factory implements Factory<POSProductHomeRepository> {
  private final Provider<POSDAO> dbProvider;

  public POSProductHomeRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSProductHomeRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSProductHomeRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSProductHomeRepository_Factory(dbProvider);
  }

  /**
   * This static entry needs no provider, so callers can build the repository from a DAO they
   * already hold.
   */
  public static POSProductHomeRepository newInstance(POSDAO db) {
    return new POSProductHomeRepository(db);
  }
}
