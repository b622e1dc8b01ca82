/*
 * Supplies the DepaymentAPI binding, which is built from an OkHttpClient. get obtains the client
 * at call time and forwards it through the static provideDepaymentAPI to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideDepaymentAPIFactory implements Factory<DepaymentAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideDepaymentAPIFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DepaymentAPI get() {
    return provideDepaymentAPI(okHttpClientProvider.get());
  }

  public static AppModule_ProvideDepaymentAPIFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideDepaymentAPIFactory(okHttpClientProvider);
  }

  public static DepaymentAPI provideDepaymentAPI(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. Compare
    // the Retrofit-based DepaymentAPIService factory, which is a separate binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDepaymentAPI(okHttpClient));
  }
}
