/*
 * Builds the Depayment Retrofit instance by passing an OkHttpClient to
 * AppModule.provideRetrofitDepayment; that is the same client type
 * AppModule_ProvideOkhttpClientFactory yields. This factory has the same shape as the Main and POS
 * Retrofit factories, and only the module method it calls differs. Any difference between the
 * three Retrofit objects therefore comes from AppModule.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitDepaymentFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitDepaymentFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitDepayment(okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitDepaymentFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitDepaymentFactory(okHttpClientProvider);
  }

  public static Retrofit provideRetrofitDepayment(OkHttpClient okHttpClient) {
    // A null Retrofit from the module triggers NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitDepayment(okHttpClient));
  }
}
