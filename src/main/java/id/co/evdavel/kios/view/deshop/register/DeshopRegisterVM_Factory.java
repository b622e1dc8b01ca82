/*
 * Builds DeshopRegisterVM instances for Dagger from a DeshopRepository provider: create wraps the
 * provider, and each get call pulls a repository from it and passes that to newInstance.
 */
package id.co.evdavel.kios.view.deshop.register;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopRegisterVM_Factory implements Factory<DeshopRegisterVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopRegisterVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopRegisterVM get() {
    // Nothing is cached here, so each call returns a new view model built around whatever the
    // provider hands back.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopRegisterVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopRegisterVM_Factory(repositoryProvider);
  }

  public static DeshopRegisterVM newInstance(DeshopRepository repository) {
    return new DeshopRegisterVM(repository);
  }
}
