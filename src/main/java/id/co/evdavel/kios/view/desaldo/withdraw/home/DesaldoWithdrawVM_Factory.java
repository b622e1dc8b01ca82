/*
 * Builds DesaldoWithdrawVM objects for Dagger by taking a DesaldoRepository from the stored
 * provider and handing it to the view model's constructor.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.home;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoWithdrawVM_Factory implements Factory<DesaldoWithdrawVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoWithdrawVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoWithdrawVM get() {
    // The provider is queried on every call, so each get returns a new view model; whether the
    // repository instance is shared depends on how its binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoWithdrawVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoWithdrawVM_Factory(repositoryProvider);
  }

  public static DesaldoWithdrawVM newInstance(DesaldoRepository repository) {
    return new DesaldoWithdrawVM(repository);
  }
}
