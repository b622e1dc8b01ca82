/*
 * Builds VerficationRepository instances for Dagger from a single MainAPIService provider. get()
 * resolves the service and passes it to newInstance, which calls the constructor. create() only
 * wraps the provider.
 */
package id.co.evdavel.kios.view.auth.verification;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService;

import javax.inject.Provider;

public final class VerficationRepository_Factory implements Factory<VerficationRepository> {
  private final Provider<MainAPIService> apiProvider;

  public VerficationRepository_Factory(Provider<MainAPIService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VerficationRepository get() {
    // The provider is queried on each call, and each call builds a new repository around whatever
    // service it returns.
    return newInstance(apiProvider.get());
  }

  public static VerficationRepository_Factory create(Provider<MainAPIService> apiProvider) {
    return new VerficationRepository_Factory(apiProvider);
  }

  public static VerficationRepository newInstance(MainAPIService api) {
    return new VerficationRepository(api);
  }
}
