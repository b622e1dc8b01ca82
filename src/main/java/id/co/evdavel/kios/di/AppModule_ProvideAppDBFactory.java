/*
 * Supplies the AppDB binding. get resolves a Context on each call and forwards it through the
 * static provideAppDB to AppModule.INSTANCE.provideAppDB.
 */
package id.co.evdavel.kios.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.AppDB;

import javax.inject.Provider;

public final class AppModule_ProvideAppDBFactory implements Factory<AppDB> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDB get() {
    return provideAppDB(contextProvider.get());
  }

  public static AppModule_ProvideAppDBFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDBFactory(contextProvider);
  }

  public static AppDB provideAppDB(Context context) {
    // A null database from the module stops here with a NullPointerException raised by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDB(context));
  }
}
