/*
 * Produces the POSAPI endpoint interface from a Retrofit instance by delegating to
 * AppModule.providePOSAPI. This class accepts any Provider<Retrofit>, so which Retrofit it
 * receives depends only on the provider given to create() or the constructor.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidePOSAPIFactory implements Factory<POSAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePOSAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public POSAPI get() {
    return providePOSAPI(retrofitProvider.get());
  }

  public static AppModule_ProvidePOSAPIFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePOSAPIFactory(retrofitProvider);
  }

  public static POSAPI providePOSAPI(Retrofit retrofit) {
    // A null from the module surfaces here as NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePOSAPI(retrofit));
  }
}
