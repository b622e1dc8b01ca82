/*
 * Builds DeshopImportPOSRepository objects for Dagger by taking a POSDAO from the stored provider
 * and passing it to newInstance, so each get() call yields a new repository.
 */
package id.co.evdavel.kios.view.deshop.migrate;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class DeshopImportPOSRepository_Factory implements Factory<DeshopImportPOSRepository> {
  private final Provider<POSDAO> posdaoProvider;

  public DeshopImportPOSRepository_Factory(Provider<POSDAO> posdaoProvider) {
    this.posdaoProvider = posdaoProvider;
  }

  @Override
  public DeshopImportPOSRepository get() {
    // The provider is asked again on every call, so whether the DAO instance is shared depends on
    // how POSDAO is bound.
    return newInstance(posdaoProvider.get());
  }

  public static DeshopImportPOSRepository_Factory create(Provider<POSDAO> posdaoProvider) {
    return new DeshopImportPOSRepository_Factory(posdaoProvider);
  }

  public static DeshopImportPOSRepository newInstance(POSDAO posdao) {
    return new DeshopImportPOSRepository(posdao);
  }
}
