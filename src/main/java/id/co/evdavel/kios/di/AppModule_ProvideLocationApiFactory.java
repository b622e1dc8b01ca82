/*
 * Supplies the LocationApi binding. The type is in the v2 endpoint package but, unlike the other
 * v2 services, it is built from an OkHttpClient rather than Retrofit. get resolves the client and
 * forwards it through the static provideLocationApi.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.v2.LocationApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideLocationApiFactory implements Factory<LocationApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideLocationApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LocationApi get() {
    return provideLocationApi(okHttpClientProvider.get());
  }

  public static AppModule_ProvideLocationApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideLocationApiFactory(okHttpClientProvider);
  }

  public static LocationApi provideLocationApi(OkHttpClient okHttpClient) {
    // A null LocationApi from the module stops here with a NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationApi(okHttpClient));
  }
}
