/*
 * Dagger factory for DeshopSearchProductVM. get() asks its provider for a DeshopRepository and
 * passes it to newInstance, which calls the constructor, so every get() returns a new view model.
 */
package id.co.evdavel.kios.view.deshop.category.search;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopSearchProductVM_Factory implements Factory<DeshopSearchProductVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopSearchProductVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopSearchProductVM get() {
    // The repository is fetched from the provider on each call rather than in the constructor, so
    // it is resolved only when a view model is built.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopSearchProductVM_Factory create(
      Provider<DeshopRepository> repositoryProvider) {
    return new DeshopSearchProductVM_Factory(repositoryProvider);
  }

  public static DeshopSearchProductVM newInstance(DeshopRepository repository) {
    return new DeshopSearchProductVM(repository);
  }
}
