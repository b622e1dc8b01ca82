/*
 * Builds POSProductVM objects from the Application and a POSProductRepository, resolving both
 * through Providers each time get runs.
 */
package id.co.evdavel.kios.view.pos.product;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSProductVM_Factory implements Factory<POSProductVM> {
  /**
   * Supplies the Application passed as the view model's first constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the repository, which itself may come from POSProductRepository_Factory.
   */
  private final Provider<POSProductRepository> repositoryProvider;

  public POSProductVM_Factory(Provider<Application> applicationProvider,
      Provider<POSProductRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers on each call, so every call yields a new view model.
   */
  @Override
  public POSProductVM get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSProductVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSProductRepository> repositoryProvider) {
    return new POSProductVM_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static POSProductVM newInstance(Application application,
      POSProductRepository repository) {
    return new POSProductVM(application, repository);
  }
}
