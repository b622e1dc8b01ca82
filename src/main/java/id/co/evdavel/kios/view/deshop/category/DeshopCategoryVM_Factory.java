/*
 * Builds DeshopCategoryVM for Dagger. The instance method get() resolves a DeshopRepository from
 * the stored provider and passes it to newInstance, and the static create and newInstance methods
 * offer the same wiring without a provider object.
 */
package id.co.evdavel.kios.view.deshop.category;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopCategoryVM_Factory implements Factory<DeshopCategoryVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopCategoryVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopCategoryVM get() {
    // The provider is asked again on every call, and a fresh ViewModel is returned each time.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopCategoryVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopCategoryVM_Factory(repositoryProvider);
  }

  public static DeshopCategoryVM newInstance(DeshopRepository repository) {
    return new DeshopCategoryVM(repository);
  }
}
