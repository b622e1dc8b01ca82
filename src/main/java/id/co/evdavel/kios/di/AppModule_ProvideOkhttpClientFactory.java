/*
 * Builds the OkHttpClient by taking three interceptors, each from its own provider, and passing
 * them to AppModule's provideOkhttpClient. get() resolves the providers on every call in argument
 * order: DelivInterceptor, then NoConnectionInterceptor, then ChuckerInterceptor. Because Java
 * evaluates arguments left to right, an exception in an earlier provider means the later ones are
 * never asked. The static create() and provideOkhttpClient let wiring code, and callers that
 * already hold the interceptors, skip the provider step.
 */
package id.co.evdavel.kios.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.interceptor.DelivInterceptor;
import id.co.evdavel.kios.data.api.interceptor.NoConnectionInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<DelivInterceptor> delivInterceptorProvider;

  private final Provider<NoConnectionInterceptor> noConnectionInterceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  /**
   * The three providers have distinct types, so passing them in a swapped order to this
   * constructor or to create() fails to compile.
   */
  public AppModule_ProvideOkhttpClientFactory(Provider<DelivInterceptor> delivInterceptorProvider,
      Provider<NoConnectionInterceptor> noConnectionInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.delivInterceptorProvider = delivInterceptorProvider;
    this.noConnectionInterceptorProvider = noConnectionInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient(delivInterceptorProvider.get(), noConnectionInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  public static AppModule_ProvideOkhttpClientFactory create(
      Provider<DelivInterceptor> delivInterceptorProvider,
      Provider<NoConnectionInterceptor> noConnectionInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new AppModule_ProvideOkhttpClientFactory(delivInterceptorProvider, noConnectionInterceptorProvider, chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient(DelivInterceptor delivInterceptor,
      NoConnectionInterceptor noConnectionInterceptor, ChuckerInterceptor chuckerInterceptor) {
    // The interceptors reach the module in the order the providers were resolved. If the module
    // returns a null client, it is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkhttpClient(delivInterceptor, noConnectionInterceptor, chuckerInterceptor));
  }
}
