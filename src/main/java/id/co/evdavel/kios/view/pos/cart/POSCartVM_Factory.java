/*
 * Creates POSCartVM view models for Dagger from a single POSCartRepository provider. Each get()
 * resolves the repository and builds a new POSCartVM through newInstance.
 */
package id.co.evdavel.kios.view.pos.cart;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class POSCartVM_Factory implements Factory<POSCartVM> {
  private final Provider<POSCartRepository> repositoryProvider;

  public POSCartVM_Factory(Provider<POSCartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSCartVM get() {
    // The repository is fetched per call, so each view model gets whatever the provider returns at
    // that moment.
    return newInstance(repositoryProvider.get());
  }

  public static POSCartVM_Factory create(Provider<POSCartRepository> repositoryProvider) {
    return new POSCartVM_Factory(repositoryProvider);
  }

  public static POSCartVM newInstance(POSCartRepository repository) {
    return new POSCartVM(repository);
  }
}
