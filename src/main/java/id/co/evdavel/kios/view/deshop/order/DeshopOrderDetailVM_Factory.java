/*
 * Builds DeshopOrderDetailVM objects for Dagger. get() pulls a DeshopRepository from the stored
 * provider and passes it to newInstance, so each call returns a new view model.
 */
package id.co.evdavel.kios.view.deshop.order;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopOrderDetailVM_Factory implements Factory<DeshopOrderDetailVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopOrderDetailVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopOrderDetailVM get() {
    // The provider is queried on every call, so whether the repository is shared depends on its
    // binding, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopOrderDetailVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopOrderDetailVM_Factory(repositoryProvider);
  }

  public static DeshopOrderDetailVM newInstance(DeshopRepository repository) {
    return new DeshopOrderDetailVM(repository);
  }
}
