/*
 * Supplies the NewAuthService binding from a Retrofit instance rather than an OkHttpClient. get
 * resolves Retrofit on each call and forwards it through the static provideAuthService to
 * AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideAuthServiceFactory implements Factory<NewAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewAuthService get() {
    return provideAuthService(retrofitProvider.get());
  }

  public static AppModule_ProvideAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAuthServiceFactory(retrofitProvider);
  }

  public static NewAuthService provideAuthService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null service from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthService(retrofit));
  }
}
