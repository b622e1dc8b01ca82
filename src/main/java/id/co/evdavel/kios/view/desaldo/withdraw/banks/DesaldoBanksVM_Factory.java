/*
 * Builds DesaldoBanksVM objects for Dagger by taking a DesaldoRepository from the stored provider
 * and passing it to the view model's constructor.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.banks;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoBanksVM_Factory implements Factory<DesaldoBanksVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoBanksVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoBanksVM get() {
    // The provider is asked again on every call, so each get returns a new view model; whether the
    // repository instance is shared depends on its binding's scope.
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoBanksVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoBanksVM_Factory(repositoryProvider);
  }

  public static DesaldoBanksVM newInstance(DesaldoRepository repository) {
    return new DesaldoBanksVM(repository);
  }
}
