/*
 * Builds POSDiscountRepository objects for Dagger. Each get takes a POSDAO from the held provider
 * and passes it to newInstance, which always calls the constructor and therefore returns a new
 * repository.
 */
package id.co.evdavel.kios.view.pos.discount;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSDiscountRepository_Factory implements Factory<POSDiscountRepository> {
  /**
   * Storing the provider rather than a DAO delays getting the DAO until get runs.
   */
  private final Provider<POSDAO> dbProvider;

  public POSDiscountRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSDiscountRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSDiscountRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSDiscountRepository_Factory(dbProvider);
  }

  public static POSDiscountRepository newInstance(POSDAO db) {
    return new POSDiscountRepository(db);
  }
}
