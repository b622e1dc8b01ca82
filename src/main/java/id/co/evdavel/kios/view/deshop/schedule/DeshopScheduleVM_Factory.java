/*
 * Builds DeshopScheduleVM instances for Dagger from a DeshopRepository provider: create wraps the
 * provider, and each get call pulls a repository from it and passes that to newInstance.
 */
package id.co.evdavel.kios.view.deshop.schedule;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopScheduleVM_Factory implements Factory<DeshopScheduleVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopScheduleVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopScheduleVM get() {
    // Nothing is cached here, so each call returns a new view model built around whatever the
    // provider hands back.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopScheduleVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopScheduleVM_Factory(repositoryProvider);
  }

  public static DeshopScheduleVM newInstance(DeshopRepository repository) {
    return new DeshopScheduleVM(repository);
  }
}
