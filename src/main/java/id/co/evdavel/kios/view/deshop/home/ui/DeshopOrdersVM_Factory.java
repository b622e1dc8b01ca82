/*
 * Dagger factory for DeshopOrdersVM. get() takes a DeshopRepository from its provider, and
 * newInstance calls the constructor with it, so each call returns a new view model.
 */
package id.co.evdavel.kios.view.deshop.home.ui;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopOrdersVM_Factory implements Factory<DeshopOrdersVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopOrdersVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopOrdersVM get() {
    // The repository is resolved on each call and is never held by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopOrdersVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopOrdersVM_Factory(repositoryProvider);
  }

  public static DeshopOrdersVM newInstance(DeshopRepository repository) {
    return new DeshopOrdersVM(repository);
  }
}
