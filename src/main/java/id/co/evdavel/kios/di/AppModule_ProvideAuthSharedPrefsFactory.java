/*
 * Supplies the SharedPreferences binding produced by AppModule.provideAuthSharedPrefs. get
 * resolves a Context and forwards it through the static provideAuthSharedPrefs, which null-checks
 * the result.
 */
package id.co.evdavel.kios.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAuthSharedPrefs(contextProvider.get());
  }

  public static AppModule_ProvideAuthSharedPrefsFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideAuthSharedPrefs(Context context) {
    // This factory, the app factory and the cart factory all return SharedPreferences, and they
    // are told apart only by the module method each one calls.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthSharedPrefs(context));
  }
}
