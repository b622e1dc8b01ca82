/*
 * Turns an AppDB taken from its provider into the NotificationDao that AppModule derives from it.
 * get() fetches the database on every call and passes it to the static provideNotificationDao.
 * Callers that already hold an AppDB can call that method themselves.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.AppDB;
import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<AppDB> appDBProvider;

  public AppModule_ProvideNotificationDaoFactory(Provider<AppDB> appDBProvider) {
    this.appDBProvider = appDBProvider;
  }

  @Override
  public NotificationDao get() {
    return provideNotificationDao(appDBProvider.get());
  }

  public static AppModule_ProvideNotificationDaoFactory create(Provider<AppDB> appDBProvider) {
    return new AppModule_ProvideNotificationDaoFactory(appDBProvider);
  }

  public static NotificationDao provideNotificationDao(AppDB appDB) {
    // A null DAO from the module fails here with NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationDao(appDB));
  }
}
