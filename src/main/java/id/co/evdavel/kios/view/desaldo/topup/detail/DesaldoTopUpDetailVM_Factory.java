/*
 * Creates DesaldoTopUpDetailVM instances for Dagger. Each get pulls a DesaldoRepository from the
 * held provider and passes it to newInstance, so every call yields a new view model wrapping the
 * repository the provider supplies.
 */
package id.co.evdavel.kios.view.desaldo.topup.detail;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesaldoTopUpDetailVM_Factory implements Factory<DesaldoTopUpDetailVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoTopUpDetailVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoTopUpDetailVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoTopUpDetailVM_Factory create(Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoTopUpDetailVM_Factory(repositoryProvider);
  }

  // get builds through this method, and callers that already own a repository can call it
  // directly.
  public static DesaldoTopUpDetailVM newInstance(DesaldoRepository repository) {
    return new DesaldoTopUpDetailVM(repository);
  }
}
