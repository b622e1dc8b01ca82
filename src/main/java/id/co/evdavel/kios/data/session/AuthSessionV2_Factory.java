/*
 * Builds an AuthSessionV2 from a SharedPreferences instance. The factory keeps only the provider,
 * so nothing is read until get runs. get then routes the resolved preferences through newInstance.
 */
package id.co.evdavel.kios.data.session;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSessionV2_Factory implements Factory<AuthSessionV2> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthSessionV2_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthSessionV2 get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AuthSessionV2_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthSessionV2_Factory(sharedPreferencesProvider);
  }

  /**
   * Takes no provider, so code that already holds a SharedPreferences can build an AuthSessionV2
   * directly; each call returns a new object.
   */
  public static AuthSessionV2 newInstance(SharedPreferences sharedPreferences) {
    return new AuthSessionV2(sharedPreferences);
  }
}
