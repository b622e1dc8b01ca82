/*
 * Builds POSProductRepository objects from a POSDAO and SharedPreferences, taking each dependency
 * from its Provider only when get is called.
 */
package id.co.evdavel.kios.view.pos.product;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSProductRepository_Factory implements Factory<POSProductRepository> {
  /**
   * Supplies the DAO handed to each new repository.
   */
  private final Provider<POSDAO> dbProvider;

  /**
   * Supplies the preferences handed to each new repository.
   */
  private final Provider<SharedPreferences> prefProvider;

  public POSProductRepository_Factory(Provider<POSDAO> dbProvider,
      Provider<SharedPreferences> prefProvider) {
    this.dbProvider = dbProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Queries both providers on every call and builds a fresh repository, so any sharing of the DAO
   * or preferences comes from how those providers are scoped.
   */
  @Override
  public POSProductRepository get() {
    return newInstance(dbProvider.get(), prefProvider.get());
  }

  public static POSProductRepository_Factory create(Provider<POSDAO> dbProvider,
      Provider<SharedPreferences> prefProvider) {
    return new POSProductRepository_Factory(dbProvider, prefProvider);
  }

  /**
   * Plain constructor call that get uses after resolving the providers.
   */
  public static POSProductRepository newInstance(POSDAO db, SharedPreferences pref) {
    return new POSProductRepository(db, pref);
  }
}
