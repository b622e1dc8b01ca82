/*
 * Supplies POSProductHomeVM objects for Dagger. On each get it pulls a POSProductHomeRepository
 * from the stored provider and passes it to newInstance, which calls the constructor.
 */
package id.co.evdavel.kios.view.pos.home.pages;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSProductHomeVM_Factory implements Factory<POSProductHomeVM> {
  private final Provider<POSProductHomeRepository> repositoryProvider;

  public POSProductHomeVM_Factory(Provider<POSProductHomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSProductHomeVM get() {
    // The provider is queried on every call, so whether two POSProductHomeVM objects share one
    // repository depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static POSProductHomeVM_Factory create(
      Provider<POSProductHomeRepository> repositoryProvider) {
    return new POSProductHomeVM_Factory(repositoryProvider);
  }

  public static POSProductHomeVM newInstance(POSProductHomeRepository repository) {
    return new POSProductHomeVM(repository);
  }
}
