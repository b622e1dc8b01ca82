/*
 * Builds DeshopInvoiceVM objects for Dagger. get() pulls a DeshopRepository from the stored
 * provider and passes it to newInstance, so each call returns a new view model.
 */
package id.co.evdavel.kios.view.deshop.order.invoice;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopInvoiceVM_Factory implements Factory<DeshopInvoiceVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopInvoiceVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopInvoiceVM get() {
    // The provider is queried on every call, so whether the repository is shared depends on its
    // binding, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopInvoiceVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopInvoiceVM_Factory(repositoryProvider);
  }

  public static DeshopInvoiceVM newInstance(DeshopRepository repository) {
    return new DeshopInvoiceVM(repository);
  }
}
