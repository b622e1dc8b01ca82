/*
 * Creates DesaldoTransferNominalVM objects for Dagger. create wraps a DesaldoRepository provider,
 * and each get() pulls a repository from that provider and passes it to newInstance, which calls
 * the constructor.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoTransferNominalVM_Factory implements Factory<DesaldoTransferNominalVM> {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoTransferNominalVM_Factory(Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DesaldoTransferNominalVM get() {
    // Each call builds a new ViewModel, because nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static DesaldoTransferNominalVM_Factory create(
      Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoTransferNominalVM_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the ViewModel without a provider.
   */
  public static DesaldoTransferNominalVM newInstance(DesaldoRepository repository) {
    return new DesaldoTransferNominalVM(repository);
  }
}
