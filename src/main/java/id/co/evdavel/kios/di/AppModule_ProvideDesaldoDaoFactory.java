/*
 * Supplies the DesaldoDao binding, whose type lives in the entitiy package, from the AppDB
 * instance. get resolves the database and forwards it through the static provideDesaldoDao.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.AppDB;
import id.co.evdavel.kios.data.db.entitiy.DesaldoDao;

import javax.inject.Provider;

public final class AppModule_ProvideDesaldoDaoFactory implements Factory<DesaldoDao> {
  private final Provider<AppDB> appDBProvider;

  public AppModule_ProvideDesaldoDaoFactory(Provider<AppDB> appDBProvider) {
    this.appDBProvider = appDBProvider;
  }

  @Override
  public DesaldoDao get() {
    return provideDesaldoDao(appDBProvider.get());
  }

  public static AppModule_ProvideDesaldoDaoFactory create(Provider<AppDB> appDBProvider) {
    return new AppModule_ProvideDesaldoDaoFactory(appDBProvider);
  }

  public static DesaldoDao provideDesaldoDao(AppDB appDB) {
    // A null DAO from AppModule.INSTANCE raises a NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDesaldoDao(appDB));
  }
}
