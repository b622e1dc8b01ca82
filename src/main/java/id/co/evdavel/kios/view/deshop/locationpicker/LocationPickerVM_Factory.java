/*
 * Dagger factory for LocationPickerVM. Unlike the other view-model factories here, it depends on
 * LocationRepository rather than DeshopRepository. get() fetches one from the provider and
 * constructs the view model through newInstance.
 */
package id.co.evdavel.kios.view.deshop.locationpicker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPickerVM_Factory implements Factory<LocationPickerVM> {
  private final Provider<LocationRepository> repositoryProvider;

  public LocationPickerVM_Factory(Provider<LocationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocationPickerVM get() {
    // Each call builds a new view model with whatever repository the provider returns at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static LocationPickerVM_Factory create(Provider<LocationRepository> repositoryProvider) {
    return new LocationPickerVM_Factory(repositoryProvider);
  }

  public static LocationPickerVM newInstance(LocationRepository repository) {
    return new LocationPickerVM(repository);
  }
}
