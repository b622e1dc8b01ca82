/*
 * Constructs DeshopAddProductVM for Dagger from two providers, one for the Application and one for
 * the DeshopRepository. get() resolves both and hands them to newInstance in constructor order,
 * and create builds the factory from the same two providers.
 */
package id.co.evdavel.kios.view.deshop.category.products.add;

import android.app.Application;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopAddProductVM_Factory implements Factory<DeshopAddProductVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeshopRepository> repositoryProvider;

  /**
   * The parameter order (application first, then repository) must match create and newInstance.
   */
  public DeshopAddProductVM_Factory(Provider<Application> applicationProvider,
      Provider<DeshopRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopAddProductVM get() {
    // Both providers are resolved on every call, in argument order, and then a new ViewModel is
    // constructed.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DeshopAddProductVM_Factory create(Provider<Application> applicationProvider,
      Provider<DeshopRepository> repositoryProvider) {
    return new DeshopAddProductVM_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Swapping these arguments would not compile, because their types differ, but their order
   * mirrors the ViewModel constructor.
   */
  public static DeshopAddProductVM newInstance(Application application,
      DeshopRepository repository) {
    return new DeshopAddProductVM(application, repository);
  }
}
