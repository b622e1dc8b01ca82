/*
 * Builds POSCategoryRepository objects for Dagger. The get method asks the held POSDAO provider
 * for a DAO and passes it to newInstance, which always calls the constructor, so each get yields a
 * fresh repository.
 */
package id.co.evdavel.kios.view.pos.category;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSCategoryRepository_Factory implements Factory<POSCategoryRepository> {
  /**
   * The DAO is held as a provider, so it is obtained only when get runs.
   */
  private final Provider<POSDAO> dbProvider;

  public POSCategoryRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSCategoryRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSCategoryRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSCategoryRepository_Factory(dbProvider);
  }

  public static POSCategoryRepository newInstance(POSDAO db) {
    return new POSCategoryRepository(db);
  }
}
