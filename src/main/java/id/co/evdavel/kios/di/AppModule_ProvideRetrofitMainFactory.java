/*
 * Builds the Main Retrofit instance from an OkHttpClient by calling AppModule.provideRetrofitMain.
 * Its only difference from the Depayment and POS Retrofit factories is that module method. The
 * client provider is resolved on each get(), so every call makes a fresh module call.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitMainFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitMainFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitMain(okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitMainFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitMainFactory(okHttpClientProvider);
  }

  public static Retrofit provideRetrofitMain(OkHttpClient okHttpClient) {
    // Throws NullPointerException when the module returns null rather than passing it on to
    // injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitMain(okHttpClient));
  }
}
