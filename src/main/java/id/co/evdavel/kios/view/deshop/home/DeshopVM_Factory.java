/*
 * Dagger factory for DeshopVM. get() takes a DeshopRepository from its provider, and newInstance
 * calls the constructor with it, so every get() returns a new view model.
 */
package id.co.evdavel.kios.view.deshop.home;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopVM_Factory implements Factory<DeshopVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopVM get() {
    // The provider is queried at creation time, not when the factory is built.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopVM_Factory(repositoryProvider);
  }

  public static DeshopVM newInstance(DeshopRepository repository) {
    return new DeshopVM(repository);
  }
}
