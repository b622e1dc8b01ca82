/*
 * Builds DeshopReportVM instances for Dagger from a DeshopRepository provider: create wraps the
 * provider, and each get call pulls a repository from it and passes that to newInstance.
 */
package id.co.evdavel.kios.view.deshop.order.report;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class DeshopReportVM_Factory implements Factory<DeshopReportVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  public DeshopReportVM_Factory(Provider<DeshopRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeshopReportVM get() {
    // Nothing is cached here, so each call returns a new view model built around whatever the
    // provider hands back.
    return newInstance(repositoryProvider.get());
  }

  public static DeshopReportVM_Factory create(Provider<DeshopRepository> repositoryProvider) {
    return new DeshopReportVM_Factory(repositoryProvider);
  }

  public static DeshopReportVM newInstance(DeshopRepository repository) {
    return new DeshopReportVM(repository);
  }
}
