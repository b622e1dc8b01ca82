/*
 * Supplies POSCategoryVM instances for Dagger. The get method pulls a POSCategoryRepository from
 * its provider and passes it to newInstance. Because newInstance always calls the constructor,
 * every get produces a new view model.
 */
package id.co.evdavel.kios.view.pos.category;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSCategoryVM_Factory implements Factory<POSCategoryVM> {
  private final Provider<POSCategoryRepository> repositoryProvider;

  public POSCategoryVM_Factory(Provider<POSCategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSCategoryVM get() {
    // The repository provider is asked on each call, so the view model receives whatever that
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static POSCategoryVM_Factory create(Provider<POSCategoryRepository> repositoryProvider) {
    return new POSCategoryVM_Factory(repositoryProvider);
  }

  public static POSCategoryVM newInstance(POSCategoryRepository repository) {
    return new POSCategoryVM(repository);
  }
}
