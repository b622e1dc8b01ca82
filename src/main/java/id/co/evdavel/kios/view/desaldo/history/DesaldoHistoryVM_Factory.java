/*
 * Produces DesaldoHistoryVM instances for Dagger. get asks the stored provider for a
 * DesaldoRepository and hands it to newInstance, so each call builds a new view model around
 * whatever repository the provider returns.
 */
package id.co.evdavel.kios.view.desaldo.history;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesaldoHistoryVM_Factory implements Factory<DesaldoHistoryVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoHistoryVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoHistoryVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoHistoryVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoHistoryVM_Factory(repositoryProvider);
  }

  // Shared by get, and callable directly when a repository is already in hand.
  public static DesaldoHistoryVM newInstance(DesaldoRepository repository) {
    return new DesaldoHistoryVM(repository);
  }
}
