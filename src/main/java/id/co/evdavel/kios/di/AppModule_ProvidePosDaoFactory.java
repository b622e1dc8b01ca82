/*
 * Supplies POSDAO by passing a POSDB to AppModule.providePosDao, the same POSDB type that
 * AppModule_ProvidePOSDBFactory yields. get() resolves the database provider on every call and
 * keeps nothing between calls.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.db.POSDB;
import id.co.evdavel.kios.data.db.dao.pos.POSDAO;

import javax.inject.Provider;

public final class AppModule_ProvidePosDaoFactory implements Factory<POSDAO> {
  private final Provider<POSDB> posdbProvider;

  public AppModule_ProvidePosDaoFactory(Provider<POSDB> posdbProvider) {
    this.posdbProvider = posdbProvider;
  }

  @Override
  public POSDAO get() {
    return providePosDao(posdbProvider.get());
  }

  public static AppModule_ProvidePosDaoFactory create(Provider<POSDB> posdbProvider) {
    return new AppModule_ProvidePosDaoFactory(posdbProvider);
  }

  public static POSDAO providePosDao(POSDB posdb) {
    // A null DAO from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePosDao(posdb));
  }
}
