/*
 * Builds POSReportAllRepository objects from a POSDAO supplied through a Provider that is queried
 * once per get call.
 */
package id.co.evdavel.kios.view.pos.report.overall;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSReportAllRepository_Factory implements Factory<POSReportAllRepository> {
  /**
   * Source of the DAO given to each repository this factory creates.
   */
  private final Provider<POSDAO> dbProvider;

  public POSReportAllRepository_Factory(Provider<POSDAO> dbProvider) {
    this.dbProvider = dbProvider;
  }

  /**
   * Every call asks the provider again and returns a new repository.
   */
  @Override
  public POSReportAllRepository get() {
    return newInstance(dbProvider.get());
  }

  public static POSReportAllRepository_Factory create(Provider<POSDAO> dbProvider) {
    return new POSReportAllRepository_Factory(dbProvider);
  }

  /**
   * Plain constructor call used by get.
   */
  public static POSReportAllRepository newInstance(POSDAO db) {
    return new POSReportAllRepository(db);
  }
}
