/*
 * Supplies the DepaymentAPIService binding from a Retrofit instance. get resolves Retrofit on
 * every call and forwards it through the static provideDepaymentService to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideDepaymentServiceFactory implements Factory<DepaymentAPIService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideDepaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DepaymentAPIService get() {
    return provideDepaymentService(retrofitProvider.get());
  }

  public static AppModule_ProvideDepaymentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideDepaymentServiceFactory(retrofitProvider);
  }

  public static DepaymentAPIService provideDepaymentService(Retrofit retrofit) {
    // The result is null-checked by checkNotNullFromProvides. This binding is separate from the
    // OkHttpClient-based DepaymentAPI and must not be swapped with it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDepaymentService(retrofit));
  }
}
