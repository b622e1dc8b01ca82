/*
 * Builds POSReportTransactionVM objects from the Application and a POSReportTransactionRepository,
 * resolving both through Providers whenever get runs.
 */
package id.co.evdavel.kios.view.pos.report.transaction;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSReportTransactionVM_Factory implements Factory<POSReportTransactionVM> {
  /**
   * Supplies the Application passed as the view model's first constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the repository, which can itself be built by POSReportTransactionRepository_Factory.
   */
  private final Provider<POSReportTransactionRepository> repositoryProvider;

  public POSReportTransactionVM_Factory(Provider<Application> applicationProvider,
      Provider<POSReportTransactionRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers anew on every call, so callers get a distinct view model each time.
   */
  @Override
  public POSReportTransactionVM get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSReportTransactionVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSReportTransactionRepository> repositoryProvider) {
    return new POSReportTransactionVM_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static POSReportTransactionVM newInstance(Application application,
      POSReportTransactionRepository repository) {
    return new POSReportTransactionVM(application, repository);
  }
}
