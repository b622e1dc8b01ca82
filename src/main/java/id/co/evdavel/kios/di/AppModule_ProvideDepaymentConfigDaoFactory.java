/*
 * Supplies the DepaymentConfigDao binding from the AppDB instance. get resolves the database at
 * call time and passes it through the static provideDepaymentConfigDao, which delegates to
 * AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.AppDB;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class AppModule_ProvideDepaymentConfigDaoFactory implements Factory<DepaymentConfigDao> {
  private final Provider<AppDB> appDBProvider;

  public AppModule_ProvideDepaymentConfigDaoFactory(Provider<AppDB> appDBProvider) {
    this.appDBProvider = appDBProvider;
  }

  @Override
  public DepaymentConfigDao get() {
    return provideDepaymentConfigDao(appDBProvider.get());
  }

  public static AppModule_ProvideDepaymentConfigDaoFactory create(Provider<AppDB> appDBProvider) {
    return new AppModule_ProvideDepaymentConfigDaoFactory(appDBProvider);
  }

  public static DepaymentConfigDao provideDepaymentConfigDao(AppDB appDB) {
    // checkNotNullFromProvides converts a null DAO from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDepaymentConfigDao(appDB));
  }
}
