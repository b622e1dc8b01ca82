/*
 * Builds a SingleCartSessionV2 from a SharedPreferences instance. get resolves the provider on
 * every call and hands the result to newInstance, which invokes the constructor.
 */
package id.co.evdavel.kios.data.session;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleCartSessionV2_Factory implements Factory<SingleCartSessionV2> {
  private final Provider<SharedPreferences> prefProvider;

  public SingleCartSessionV2_Factory(Provider<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public SingleCartSessionV2 get() {
    // The preferences are resolved here, so which instance is used depends on how the bound
    // provider is scoped, not on this factory.
    return newInstance(prefProvider.get());
  }

  public static SingleCartSessionV2_Factory create(Provider<SharedPreferences> prefProvider) {
    return new SingleCartSessionV2_Factory(prefProvider);
  }

  public static SingleCartSessionV2 newInstance(SharedPreferences pref) {
    return new SingleCartSessionV2(pref);
  }
}
