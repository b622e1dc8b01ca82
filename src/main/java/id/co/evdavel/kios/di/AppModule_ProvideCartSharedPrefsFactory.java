/*
 * Supplies the SharedPreferences binding produced by AppModule.provideCartSharedPrefs. get
 * resolves a Context on each call and forwards it through the static provideCartSharedPrefs.
 */
package id.co.evdavel.kios.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCartSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCartSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideCartSharedPrefs(contextProvider.get());
  }

  public static AppModule_ProvideCartSharedPrefsFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCartSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideCartSharedPrefs(Context context) {
    // Keep this call on provideCartSharedPrefs, because the other SharedPreferences factories call
    // different module methods. A null result throws a NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCartSharedPrefs(context));
  }
}
