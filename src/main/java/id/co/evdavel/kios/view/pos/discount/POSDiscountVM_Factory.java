/*
 * Supplies POSDiscountVM instances for Dagger from two inputs, the Android Application and a
 * POSDiscountRepository. The get method reads both providers and passes the values to newInstance,
 * which always calls the constructor, so each call returns a new view model. The static create and
 * newInstance methods let a component build the factory or the view model directly.
 */
package id.co.evdavel.kios.view.pos.discount;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSDiscountVM_Factory implements Factory<POSDiscountVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<POSDiscountRepository> repositoryProvider;

  public POSDiscountVM_Factory(Provider<Application> applicationProvider,
      Provider<POSDiscountRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSDiscountVM get() {
    // Both providers are asked on every call, application first, and the values are passed in the
    // constructor's parameter order.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSDiscountVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSDiscountRepository> repositoryProvider) {
    return new POSDiscountVM_Factory(applicationProvider, repositoryProvider);
  }

  public static POSDiscountVM newInstance(Application application,
      POSDiscountRepository repository) {
    return new POSDiscountVM(application, repository);
  }
}
