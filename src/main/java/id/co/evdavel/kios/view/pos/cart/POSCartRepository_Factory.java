/*
 * Builds POSCartRepository objects for Dagger from a POSDAO database accessor and
 * SharedPreferences. create() stores both providers. Each get() resolves them and passes them to
 * newInstance, so every call constructs a new repository.
 */
package id.co.evdavel.kios.view.pos.cart;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class POSCartRepository_Factory implements Factory<POSCartRepository> {
  private final Provider<POSDAO> dbProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public POSCartRepository_Factory(Provider<POSDAO> dbProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.dbProvider = dbProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public POSCartRepository get() {
    // The DAO comes first and the preferences second, matching the POSCartRepository constructor.
    // Both are resolved on every call rather than cached.
    return newInstance(dbProvider.get(), sharedPreferencesProvider.get());
  }

  public static POSCartRepository_Factory create(Provider<POSDAO> dbProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new POSCartRepository_Factory(dbProvider, sharedPreferencesProvider);
  }

  // Constructs a repository from values already in hand, with no provider lookup.
  public static POSCartRepository newInstance(POSDAO db, SharedPreferences sharedPreferences) {
    return new POSCartRepository(db, sharedPreferences);
  }
}
