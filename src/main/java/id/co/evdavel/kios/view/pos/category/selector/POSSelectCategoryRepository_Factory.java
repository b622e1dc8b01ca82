/*
 * Builds POSSelectCategoryRepository objects for Dagger. Each get asks the POSDAO provider for a
 * DAO and passes it to newInstance, whose constructor call means every result is a new repository.
 */
package id.co.evdavel.kios.view.pos.category.selector;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSSelectCategoryRepository_Factory implements Factory<POSSelectCategoryRepository> {
  /**
   * A provider is stored instead of a DAO, which defers getting the DAO until get is called.
   */
  private final Provider<POSDAO> dbProvider;

  public POSSelectCategoryRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSSelectCategoryRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSSelectCategoryRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSSelectCategoryRepository_Factory(dbProvider);
  }

  public static POSSelectCategoryRepository newInstance(POSDAO db) {
    return new POSSelectCategoryRepository(db);
  }
}
