/*
 * Builds DesaldoTransferVM objects for Dagger by taking a DesaldoRepository from the stored
 * provider and handing it to the view model's constructor.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoTransferVM_Factory implements Factory<DesaldoTransferVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoTransferVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoTransferVM get() {
    // The provider is queried on every call, so each get returns a new view model; whether the
    // repository instance is shared depends on how its binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoTransferVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoTransferVM_Factory(repositoryProvider);
  }

  public static DesaldoTransferVM newInstance(DesaldoRepository repository) {
    return new DesaldoTransferVM(repository);
  }
}
