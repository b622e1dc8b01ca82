/*
 * Supplies POSStockVM objects to Dagger. The factory holds two providers, one for the Application
 * and one for a POSStockRepository. The get method pulls one value from each, left to right, and
 * passes both to newInstance, which constructs a new view model on every call. The argument order
 * matches the POSStockVM constructor: application first, then repository.
 */
package id.co.evdavel.kios.view.pos.stock;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSStockVM_Factory implements Factory<POSStockVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<POSStockRepository> repositoryProvider;

  public POSStockVM_Factory(Provider<Application> applicationProvider,
      Provider<POSStockRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSStockVM get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSStockVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSStockRepository> repositoryProvider) {
    return new POSStockVM_Factory(applicationProvider, repositoryProvider);
  }

  public static POSStockVM newInstance(Application application, POSStockRepository repository) {
    return new POSStockVM(application, repository);
  }
}
