/*
 * Supplies POSStockHistoryRepository objects to Dagger. The get method requests a POSDAO from the
 * stored provider on every call and passes it to newInstance, so each call produces a separate
 * repository instance around whatever DAO the provider returns.
 */
package id.co.evdavel.kios.view.pos.stock.history;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSStockHistoryRepository_Factory implements Factory<POSStockHistoryRepository> {
  private final Provider<POSDAO> dbProvider;

  public POSStockHistoryRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public POSStockHistoryRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSStockHistoryRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSStockHistoryRepository_Factory(dbProvider);
  }

  /**
   * Callable without a provider when a DAO is already available.
   */
  public static POSStockHistoryRepository newInstance(POSDAO db) {
    return new POSStockHistoryRepository(db);
  }
}
