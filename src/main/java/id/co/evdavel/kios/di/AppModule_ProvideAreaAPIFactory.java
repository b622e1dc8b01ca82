/*
 * Supplies the AreaAPI binding. get takes an OkHttpClient from its provider and forwards it
 * through the static provideAreaAPI to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.AreaAPI;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideAreaAPIFactory implements Factory<AreaAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideAreaAPIFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AreaAPI get() {
    return provideAreaAPI(okHttpClientProvider.get());
  }

  public static AppModule_ProvideAreaAPIFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideAreaAPIFactory(okHttpClientProvider);
  }

  public static AreaAPI provideAreaAPI(OkHttpClient okHttpClient) {
    // The module's result is checked by checkNotNullFromProvides, which throws a
    // NullPointerException on null instead of handing it to callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAreaAPI(okHttpClient));
  }
}
