/*
 * Supplies POSSearchVM objects to Dagger. The get method asks the stored provider for a
 * POSSearchRepository each time it is called and passes it to newInstance, which constructs a new
 * view model on every call.
 */
package id.co.evdavel.kios.view.pos.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSSearchVM_Factory implements Factory<POSSearchVM> {
  private final Provider<POSSearchRepository> repositoryProvider;

  public POSSearchVM_Factory(Provider<POSSearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSSearchVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static POSSearchVM_Factory create(Provider<POSSearchRepository> repositoryProvider) {
    return new POSSearchVM_Factory(repositoryProvider);
  }

  public static POSSearchVM newInstance(POSSearchRepository repository) {
    return new POSSearchVM(repository);
  }
}
