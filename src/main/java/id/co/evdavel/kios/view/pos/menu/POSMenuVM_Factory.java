/*
 * Supplies POSMenuVM instances built from the Application and a POSMenuRepository. Only the
 * providers are kept; nothing is resolved until get runs.
 */
package id.co.evdavel.kios.view.pos.menu;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSMenuVM_Factory implements Factory<POSMenuVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<POSMenuRepository> repositoryProvider;

  public POSMenuVM_Factory(Provider<Application> applicationProvider,
      Provider<POSMenuRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public POSMenuVM get() {
    // Resolves the application first, then the repository, and passes both to newInstance. Because
    // newInstance always calls the constructor, each get yields a distinct view model.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static POSMenuVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSMenuRepository> repositoryProvider) {
    return new POSMenuVM_Factory(applicationProvider, repositoryProvider);
  }

  public static POSMenuVM newInstance(Application application, POSMenuRepository repository) {
    return new POSMenuVM(application, repository);
  }
}
