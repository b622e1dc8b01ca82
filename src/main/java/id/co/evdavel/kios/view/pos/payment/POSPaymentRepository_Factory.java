/*
 * Builds POSPaymentRepository from a POSDAO and a SharedPreferences instance. create and the
 * constructor only wrap the providers, so nothing is resolved until get.
 */
package id.co.evdavel.kios.view.pos.payment;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class POSPaymentRepository_Factory implements Factory<POSPaymentRepository> {
  private final Provider<POSDAO> dbProvider;

  private final Provider<SharedPreferences> prefProvider;

  public POSPaymentRepository_Factory(Provider<POSDAO> dbProvider,
      Provider<SharedPreferences> prefProvider) {
    this.dbProvider = dbProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public POSPaymentRepository get() {
    // Resolves the DAO first and then the preferences, and forwards both to newInstance. Each call
    // produces a new repository around whatever instances the providers return.
    return newInstance(dbProvider.get(), prefProvider.get());
  }

  public static POSPaymentRepository_Factory create(Provider<POSDAO> dbProvider,
      Provider<SharedPreferences> prefProvider) {
    return new POSPaymentRepository_Factory(dbProvider, prefProvider);
  }

  public static POSPaymentRepository newInstance(POSDAO db, SharedPreferences pref) {
    return new POSPaymentRepository(db, pref);
  }
}
