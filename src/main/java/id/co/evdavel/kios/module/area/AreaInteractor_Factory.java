/*
 * Supplies AreaInteractor objects to Dagger: get asks the stored AreaAPI provider for an API and
 * hands it to newInstance, which calls the constructor.
 */
package id.co.evdavel.kios.module.area;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.AreaAPI;

import javax.inject.Provider;

public final class AreaInteractor_Factory implements Factory<AreaInteractor> {
  private final Provider<AreaAPI> apiProvider;

  public AreaInteractor_Factory(Provider<AreaAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AreaInteractor get() {
    // The provider is read here rather than in the constructor, so each call fetches the API anew.
    return newInstance(apiProvider.get());
  }

  public static AreaInteractor_Factory create(Provider<AreaAPI> apiProvider) {
    return new AreaInteractor_Factory(apiProvider);
  }

  public static AreaInteractor newInstance(AreaAPI api) {
    return new AreaInteractor(api);
  }
}
