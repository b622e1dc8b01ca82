/*
 * Obtains the POSDB database from AppModule, using a Context pulled from its provider when get()
 * runs. No instance is kept here, so whether repeated get() calls share one database depends on
 * AppModule and on any scoping around this factory.
 */
package id.co.evdavel.kios.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.POSDB;

import javax.inject.Provider;

public final class AppModule_ProvidePOSDBFactory implements Factory<POSDB> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePOSDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public POSDB get() {
    return providePOSDB(contextProvider.get());
  }

  public static AppModule_ProvidePOSDBFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePOSDBFactory(contextProvider);
  }

  public static POSDB providePOSDB(Context context) {
    // A null database is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePOSDB(context));
  }
}
