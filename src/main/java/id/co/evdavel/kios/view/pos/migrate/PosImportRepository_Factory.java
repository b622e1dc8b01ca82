/*
 * Creates PosImportRepository instances whose only dependency is a POSDAO.
 */
package id.co.evdavel.kios.view.pos.migrate;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class PosImportRepository_Factory implements Factory<PosImportRepository> {
  private final Provider<POSDAO> posdaoProvider;

  public PosImportRepository_Factory(Provider<POSDAO> posdaoProvider) {
    this.posdaoProvider = posdaoProvider;
  }

  @Override
  public PosImportRepository get() {
    // Resolves the stored provider on each call and passes the DAO to newInstance. Because that
    // always calls the constructor, every get returns a new repository.
    return newInstance(posdaoProvider.get());
  }

  public static PosImportRepository_Factory create(Provider<POSDAO> posdaoProvider) {
    return new PosImportRepository_Factory(posdaoProvider);
  }

  public static PosImportRepository newInstance(POSDAO posdao) {
    return new PosImportRepository(posdao);
  }
}
