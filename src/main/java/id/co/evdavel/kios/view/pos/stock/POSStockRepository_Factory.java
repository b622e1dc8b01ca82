/*
 * Supplies POSStockRepository objects to Dagger. The get method pulls a POSDAO from the stored
 * provider each time it is called and hands it to newInstance, which constructs a new repository
 * on every call.
 */
package id.co.evdavel.kios.view.pos.stock;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSStockRepository_Factory implements Factory<POSStockRepository> {
  private final Provider<POSDAO> dbProvider;

  public POSStockRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSStockRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSStockRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSStockRepository_Factory(dbProvider);
  }

  /**
   * Usable directly when a DAO is already at hand.
   */
  public static POSStockRepository newInstance(POSDAO db) {
    return new POSStockRepository(db);
  }
}
