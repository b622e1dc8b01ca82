/*
 * Builds DesaldoAddAccountVM instances for Dagger. get takes a DesaldoRepository from the held
 * provider and passes it into newInstance, so each call returns a new view model backed by
 * whatever repository the provider yields.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.addaccount;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesaldoAddAccountVM_Factory implements Factory<DesaldoAddAccountVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoAddAccountVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoAddAccountVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoAddAccountVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoAddAccountVM_Factory(repositoryProvider);
  }

  // get builds through this method, and callers that already hold a repository can skip the
  // provider by calling it directly.
  public static DesaldoAddAccountVM newInstance(DesaldoRepository repository) {
    return new DesaldoAddAccountVM(repository);
  }
}
