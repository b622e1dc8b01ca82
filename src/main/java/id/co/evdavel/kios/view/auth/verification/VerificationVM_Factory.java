/*
 * Supplies VerificationVM instances. get() resolves a VerficationRepository from the one stored
 * provider and passes it to newInstance, which calls the constructor. create() wraps that
 * provider.
 */
package id.co.evdavel.kios.view.auth.verification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationVM_Factory implements Factory<VerificationVM> {
  private final Provider<VerficationRepository> repositoryProvider;

  public VerificationVM_Factory(Provider<VerficationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerificationVM get() {
    // The repository provider is asked on each call, so each VerificationVM gets whatever instance
    // that binding returns.
    return newInstance(repositoryProvider.get());
  }

  public static VerificationVM_Factory create(
      Provider<VerficationRepository> repositoryProvider) {
    return new VerificationVM_Factory(repositoryProvider);
  }

  public static VerificationVM newInstance(VerficationRepository repository) {
    return new VerificationVM(repository);
  }
}
