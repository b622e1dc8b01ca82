/*
 * Supplies POSStockHistoryVM objects to Dagger. Providers for the Application and for a
 * POSStockHistoryRepository are captured at construction. The get method pulls one value from
 * each, left to right, and passes them to newInstance, which constructs a new view model on every
 * call. The two arguments follow the POSStockHistoryVM constructor order: application, then
 * repository.
 */
package id.co.evdavel.kios.view.pos.stock.history;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSStockHistoryVM_Factory implements Factory<POSStockHistoryVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<POSStockHistoryRepository> repositoryProvider;

  public POSStockHistoryVM_Factory(Provider<Application> applicationProvider,
      Provider<POSStockHistoryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSStockHistoryVM get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSStockHistoryVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSStockHistoryRepository> repositoryProvider) {
    return new POSStockHistoryVM_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, skipping both providers.
   */
  public static POSStockHistoryVM newInstance(Application application,
      POSStockHistoryRepository repository) {
    return new POSStockHistoryVM(application, repository);
  }
}
