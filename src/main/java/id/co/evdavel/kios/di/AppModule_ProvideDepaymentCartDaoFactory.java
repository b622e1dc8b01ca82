/*
 * Supplies the DepaymentCartDao binding from the AppDB instance. get resolves the database on each
 * call and forwards it through the static provideDepaymentCartDao to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.AppDB;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentCartDao;

import javax.inject.Provider;

public final class AppModule_ProvideDepaymentCartDaoFactory implements Factory<DepaymentCartDao> {
  private final Provider<AppDB> appDBProvider;

  public AppModule_ProvideDepaymentCartDaoFactory(Provider<AppDB> appDBProvider) {
    this.appDBProvider = appDBProvider;
  }

  @Override
  public DepaymentCartDao get() {
    return provideDepaymentCartDao(appDBProvider.get());
  }

  public static AppModule_ProvideDepaymentCartDaoFactory create(Provider<AppDB> appDBProvider) {
    return new AppModule_ProvideDepaymentCartDaoFactory(appDBProvider);
  }

  public static DepaymentCartDao provideDepaymentCartDao(AppDB appDB) {
    // A null DAO from the module stops here with a NullPointerException raised by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDepaymentCartDao(appDB));
  }
}
