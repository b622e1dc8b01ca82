/*
 * Builds DesaldoWithrawDetailVM objects for Dagger by taking a DesaldoRepository from the stored
 * provider and handing it to the view model's constructor.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoWithrawDetailVM_Factory implements Factory<DesaldoWithrawDetailVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoWithrawDetailVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoWithrawDetailVM get() {
    // The provider is queried on every call, so each get returns a new view model; whether the
    // repository instance is shared depends on how its binding is scoped, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoWithrawDetailVM_Factory create(
      Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoWithrawDetailVM_Factory(repositoryProvider);
  }

  public static DesaldoWithrawDetailVM newInstance(DesaldoRepository repository) {
    return new DesaldoWithrawDetailVM(repository);
  }
}
