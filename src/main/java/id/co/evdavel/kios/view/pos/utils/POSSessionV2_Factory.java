/*
 * Builds POSSessionV2 objects for Dagger from a SharedPreferences provider. Each get call reads
 * the preferences from the provider and passes them to newInstance, so every call returns a new
 * session object.
 */
package id.co.evdavel.kios.view.pos.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSSessionV2_Factory implements Factory<POSSessionV2> {
  private final Provider<SharedPreferences> prefsProvider;

  public POSSessionV2_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public POSSessionV2 get() {
    return newInstance(prefsProvider.get());
  }

  public static POSSessionV2_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new POSSessionV2_Factory(prefsProvider);
  }

  /**
   * Calls the constructor directly and does not involve any provider.
   */
  public static POSSessionV2 newInstance(SharedPreferences prefs) {
    return new POSSessionV2(prefs);
  }
}
