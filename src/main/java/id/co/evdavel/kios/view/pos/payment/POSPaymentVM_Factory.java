/*
 * Supplies POSPaymentVM instances built from the Application and a POSPaymentRepository. The
 * factory keeps only the two providers and resolves them lazily.
 */
package id.co.evdavel.kios.view.pos.payment;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSPaymentVM_Factory implements Factory<POSPaymentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<POSPaymentRepository> repositoryProvider;

  public POSPaymentVM_Factory(Provider<Application> applicationProvider,
      Provider<POSPaymentRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSPaymentVM get() {
    // Resolves the application and then the repository, and forwards both to newInstance. Since
    // that always invokes the constructor, every get yields a distinct view model.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSPaymentVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSPaymentRepository> repositoryProvider) {
    return new POSPaymentVM_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Usable directly by callers that already hold both values, bypassing the providers.
   */
  public static POSPaymentVM newInstance(Application application, POSPaymentRepository repository) {
    return new POSPaymentVM(application, repository);
  }
}
