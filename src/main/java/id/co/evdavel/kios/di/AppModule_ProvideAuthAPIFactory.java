/*
 * Supplies the AuthAPI binding. get obtains an OkHttpClient at call time and forwards it through
 * the static provideAuthAPI, which delegates to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.AuthAPI;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideAuthAPIFactory implements Factory<AuthAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideAuthAPIFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AuthAPI get() {
    return provideAuthAPI(okHttpClientProvider.get());
  }

  public static AppModule_ProvideAuthAPIFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideAuthAPIFactory(okHttpClientProvider);
  }

  public static AuthAPI provideAuthAPI(OkHttpClient okHttpClient) {
    // A null AuthAPI from the module raises a NullPointerException here via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthAPI(okHttpClient));
  }
}
