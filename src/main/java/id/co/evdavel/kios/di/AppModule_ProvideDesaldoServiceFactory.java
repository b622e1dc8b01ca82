/*
 * Supplies the DesaldoAPI binding from a Retrofit instance. The static method is named
 * provideDesaldoService but returns DesaldoAPI. get resolves Retrofit on each call and forwards
 * it.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideDesaldoServiceFactory implements Factory<DesaldoAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideDesaldoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DesaldoAPI get() {
    return provideDesaldoService(retrofitProvider.get());
  }

  public static AppModule_ProvideDesaldoServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideDesaldoServiceFactory(retrofitProvider);
  }

  public static DesaldoAPI provideDesaldoService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDesaldoService(retrofit));
  }
}
