/*
 * Supplies DeshopProductsVM to Dagger. The constructor stores a DeshopRepository provider, get()
 * resolves it and delegates to newInstance, and create is the static entry point that builds the
 * factory.
 */
package id.co.evdavel.kios.view.deshop.category.products;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopProductsVM_Factory implements Factory<DeshopProductsVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopProductsVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopProductsVM get() {
    // A repository is obtained fresh from the provider on each call, and a new ViewModel is built
    // each time.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopProductsVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopProductsVM_Factory(repositoryProvider);
  }

  public static DeshopProductsVM newInstance(DeshopRepository repository) {
    // The constructor call is kept in one static method, so get() and direct callers build the
    // ViewModel the same way.
    return new DeshopProductsVM(repository);
  }
}
