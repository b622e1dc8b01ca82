/*
 * Supplies one of several SharedPreferences bindings, the one produced by
 * AppModule.provideAppSharedPrefs. get resolves a Context and forwards it through the static
 * provideAppSharedPrefs, which null-checks the module's result.
 */
package id.co.evdavel.kios.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAppSharedPrefs(contextProvider.get());
  }

  public static AppModule_ProvideAppSharedPrefsFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideAppSharedPrefs(Context context) {
    // The other SharedPreferences factories differ only in which AppModule method they call; keep
    // this one pointed at provideAppSharedPrefs so the app store is not confused with the auth or
    // cart stores.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppSharedPrefs(context));
  }
}
