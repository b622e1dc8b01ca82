/*
 * Supplies POSVM objects for Dagger. On each get it asks the stored POSRepository provider for a
 * repository and hands it to newInstance.
 */
package id.co.evdavel.kios.view.pos.home;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSVM_Factory implements Factory<POSVM> {
  private final Provider<POSRepository> repositoryProvider;

  public POSVM_Factory(Provider<POSRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSVM get() {
    // Each call builds a new POSVM, because this factory keeps no instance.
    return newInstance(repositoryProvider.get());
  }

  public static POSVM_Factory create(Provider<POSRepository> repositoryProvider) {
    return new POSVM_Factory(repositoryProvider);
  }

  public static POSVM newInstance(POSRepository repository) {
    return new POSVM(repository);
  }
}
