/*
 * Builds the POS Retrofit instance from an OkHttpClient by calling AppModule.provideRetrofitPOS.
 * Its output feeds types that need a Retrofit, such as the input of
 * AppModule_ProvidePOSAPIFactory, depending on how the providers are wired. The client is fetched
 * anew on each get().
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitPOSFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitPOSFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitPOS(okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitPOSFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitPOSFactory(okHttpClientProvider);
  }

  public static Retrofit provideRetrofitPOS(OkHttpClient okHttpClient) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitPOS(okHttpClient));
  }
}
