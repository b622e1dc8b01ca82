/*
 * Creates DeshopImportProductVM objects from three injected sources: an Application, a
 * DeshopRepository and a DeshopImportPOSRepository. The constructor only stores the providers, and
 * get() resolves all three at call time and hands them to newInstance, the one place the view
 * model constructor is invoked.
 */
package id.co.evdavel.kios.view.deshop.migrate;

import android.app.Application;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopImportProductVM_Factory implements Factory<DeshopImportProductVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeshopRepository> repositoryProvider;

  private final Provider<DeshopImportPOSRepository> posRepositoryProvider;

  public DeshopImportProductVM_Factory(Provider<Application> applicationProvider,
      Provider<DeshopRepository> repositoryProvider,
      Provider<DeshopImportPOSRepository> posRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.posRepositoryProvider = posRepositoryProvider;
  }

  @Override
  public DeshopImportProductVM get() {
    // The providers are resolved in argument order on each call, so every call builds a separate
    // view model with freshly obtained dependencies.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), posRepositoryProvider.get());
  }

  public static DeshopImportProductVM_Factory create(Provider<Application> applicationProvider,
      Provider<DeshopRepository> repositoryProvider,
      Provider<DeshopImportPOSRepository> posRepositoryProvider) {
    return new DeshopImportProductVM_Factory(applicationProvider, repositoryProvider, posRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies and need no providers.
   */
  public static DeshopImportProductVM newInstance(Application application,
      DeshopRepository repository, DeshopImportPOSRepository posRepository) {
    return new DeshopImportProductVM(application, repository, posRepository);
  }
}
