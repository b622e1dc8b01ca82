/*
 * Builds DeshopOrderMapVM objects for Dagger. get() pulls a LocationRepository from the stored
 * provider and passes it to newInstance, so each call returns a new view model.
 */
package id.co.evdavel.kios.view.deshop.order.map;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.locationpicker.LocationRepository;

import javax.inject.Provider;

public final class DeshopOrderMapVM_Factory implements Factory<DeshopOrderMapVM> {
  private final Provider<LocationRepository> repositoryProvider;

  public DeshopOrderMapVM_Factory(Provider<LocationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopOrderMapVM get() {
    // The provider is queried on every call, so whether the location repository is shared depends
    // on its binding, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopOrderMapVM_Factory create(Provider<LocationRepository> repositoryProvider) {
    return new DeshopOrderMapVM_Factory(repositoryProvider);
  }

  public static DeshopOrderMapVM newInstance(LocationRepository repository) {
    return new DeshopOrderMapVM(repository);
  }
}
