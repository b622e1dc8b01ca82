/*
 * Passes a Context to AppModule.providePOSSharedPrefs and returns the resulting SharedPreferences.
 * The Context is fetched on each get() call. The static method serves callers that already have a
 * Context, and create() only stores the provider without touching it.
 */
package id.co.evdavel.kios.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePOSSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePOSSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePOSSharedPrefs(contextProvider.get());
  }

  public static AppModule_ProvidePOSSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePOSSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences providePOSSharedPrefs(Context context) {
    // Throws NullPointerException if the module yields null preferences instead of a
    // SharedPreferences object.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePOSSharedPrefs(context));
  }
}
