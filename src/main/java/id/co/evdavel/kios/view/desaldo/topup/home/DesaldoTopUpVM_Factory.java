/*
 * Supplies DesaldoTopUpVM instances to Dagger. get resolves a DesaldoRepository from the stored
 * provider and forwards it to newInstance, so each request produces a fresh view model around the
 * repository the provider returns.
 */
package id.co.evdavel.kios.view.desaldo.topup.home;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesaldoTopUpVM_Factory implements Factory<DesaldoTopUpVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoTopUpVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoTopUpVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoTopUpVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoTopUpVM_Factory(repositoryProvider);
  }

  // get relies on this method, and it also serves callers that already hold a repository.
  public static DesaldoTopUpVM newInstance(DesaldoRepository repository) {
    return new DesaldoTopUpVM(repository);
  }
}
