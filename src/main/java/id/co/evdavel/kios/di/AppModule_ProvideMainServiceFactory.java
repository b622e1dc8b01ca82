/*
 * Supplies the MainAPIService binding from a Retrofit instance. get resolves Retrofit on each call
 * and forwards it through the static provideMainService to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideMainServiceFactory implements Factory<MainAPIService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMainServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainAPIService get() {
    return provideMainService(retrofitProvider.get());
  }

  public static AppModule_ProvideMainServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMainServiceFactory(retrofitProvider);
  }

  public static MainAPIService provideMainService(Retrofit retrofit) {
    // A null service from the module raises a NullPointerException here via
    // checkNotNullFromProvides, instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainService(retrofit));
  }
}
