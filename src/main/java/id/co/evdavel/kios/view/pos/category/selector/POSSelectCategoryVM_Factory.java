/*
 * Supplies POSSelectCategoryVM instances for Dagger. The get method takes a
 * POSSelectCategoryRepository from its provider and hands it to newInstance. Because newInstance
 * always calls the constructor, two calls never return the same view model.
 */
package id.co.evdavel.kios.view.pos.category.selector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSSelectCategoryVM_Factory implements Factory<POSSelectCategoryVM> {
  private final Provider<POSSelectCategoryRepository> repositoryProvider;

  public POSSelectCategoryVM_Factory(Provider<POSSelectCategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSSelectCategoryVM get() {
    // The repository provider is called on every get, so any caching depends on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static POSSelectCategoryVM_Factory create(
      Provider<POSSelectCategoryRepository> repositoryProvider) {
    return new POSSelectCategoryVM_Factory(repositoryProvider);
  }

  public static POSSelectCategoryVM newInstance(POSSelectCategoryRepository repository) {
    return new POSSelectCategoryVM(repository);
  }
}
