/*
 * Builds POSReportTransactionRepository objects from a POSDAO that a Provider supplies each time
 * get is called.
 */
package id.co.evdavel.kios.view.pos.report.transaction;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSReportTransactionRepository_Factory implements Factory<POSReportTransactionRepository> {
  /**
   * Source of the DAO handed to every repository built here.
   */
  private final Provider<POSDAO> dbProvider;

  public POSReportTransactionRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  /**
   * Queries the provider on each call and returns a new repository, so any reuse of the DAO
   * depends on the provider's scope.
   */
  @Override
  public POSReportTransactionRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSReportTransactionRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSReportTransactionRepository_Factory(dbProvider);
  }

  /**
   * Plain constructor call used by get.
   */
  public static POSReportTransactionRepository newInstance(POSDAO db) {
    return new POSReportTransactionRepository(db);
  }
}
