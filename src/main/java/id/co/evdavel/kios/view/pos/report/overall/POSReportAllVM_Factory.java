/*
 * Builds POSReportAllVM objects from the Application and a POSReportAllRepository, resolving both
 * from Providers on every get call.
 */
package id.co.evdavel.kios.view.pos.report.overall;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSReportAllVM_Factory implements Factory<POSReportAllVM> {
  /**
   * Supplies the Application passed as the first constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the repository passed as the second constructor argument.
   */
  private final Provider<POSReportAllRepository> repositoryProvider;

  public POSReportAllVM_Factory(Provider<Application> applicationProvider,
      Provider<POSReportAllRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers afresh, so each call produces a separate view model.
   */
  @Override
  public POSReportAllVM get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSReportAllVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSReportAllRepository> repositoryProvider) {
    return new POSReportAllVM_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static POSReportAllVM newInstance(Application application,
      POSReportAllRepository repository) {
    return new POSReportAllVM(application, repository);
  }
}
