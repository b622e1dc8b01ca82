/*
 * Builds an AppSessionV2 from a SharedPreferences instance for Dagger. create and the constructor
 * only store the provider. get resolves the preferences at call time and passes them to
 * newInstance, which calls the AppSessionV2 constructor directly.
 */
package id.co.evdavel.kios.data.session;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSessionV2_Factory implements Factory<AppSessionV2> {
  private final Provider<SharedPreferences> sessionProvider;

  public AppSessionV2_Factory(Provider<SharedPreferences> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppSessionV2 get() {
    // Each call constructs a new AppSessionV2, and the preferences are fetched here rather than
    // when the factory is built.
    return newInstance(sessionProvider.get());
  }

  public static AppSessionV2_Factory create(Provider<SharedPreferences> sessionProvider) {
    return new AppSessionV2_Factory(sessionProvider);
  }

  public static AppSessionV2 newInstance(SharedPreferences session) {
    return new AppSessionV2(session);
  }
}
