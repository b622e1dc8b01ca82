/*
 * Supplies the MainAPI binding from an OkHttpClient. get resolves the client at call time and
 * forwards it through the static provideMainAPI to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.MainAPI;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideMainAPIFactory implements Factory<MainAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideMainAPIFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MainAPI get() {
    return provideMainAPI(okHttpClientProvider.get());
  }

  public static AppModule_ProvideMainAPIFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideMainAPIFactory(okHttpClientProvider);
  }

  public static MainAPI provideMainAPI(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException. The
    // Retrofit-based MainAPIService is a distinct binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainAPI(okHttpClient));
  }
}
