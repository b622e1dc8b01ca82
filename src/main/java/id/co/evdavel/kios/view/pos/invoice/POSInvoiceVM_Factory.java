/*
 * Supplies POSInvoiceVM objects for Dagger. On each get it combines the Android Application with a
 * POSInvoiceRepository, both taken from stored providers, and passes them to newInstance, which
 * calls the POSInvoiceVM constructor.
 */
package id.co.evdavel.kios.view.pos.invoice;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSInvoiceVM_Factory implements Factory<POSInvoiceVM> {
  /**
   * Supplies the Application that becomes the first POSInvoiceVM constructor argument.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<POSInvoiceRepository> repositoryProvider;

  public POSInvoiceVM_Factory(Provider<Application> applicationProvider,
      Provider<POSInvoiceRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSInvoiceVM get() {
    // The Application goes first and the repository second, matching newInstance. No POSInvoiceVM
    // is cached, so each call builds a new one.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSInvoiceVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSInvoiceRepository> repositoryProvider) {
    return new POSInvoiceVM_Factory(applicationProvider, repositoryProvider);
  }

  public static POSInvoiceVM newInstance(Application application, POSInvoiceRepository repository) {
    return new POSInvoiceVM(application, repository);
  }
}
