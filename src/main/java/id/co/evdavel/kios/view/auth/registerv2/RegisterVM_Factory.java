/*
 * Supplies RegisterVM instances. get() takes a RegisterRepository and an AuthSessionV2 from its
 * providers and hands them to newInstance, which constructs the view model. create() is the static
 * way to build the factory around those providers.
 */
package id.co.evdavel.kios.view.auth.registerv2;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class RegisterVM_Factory implements Factory<RegisterVM> {
  private final Provider<RegisterRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  public RegisterVM_Factory(Provider<RegisterRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public RegisterVM get() {
    // The repository provider is asked first, then the session provider. Each call yields a new
    // RegisterVM.
    return newInstance(repositoryProvider.get(), authSessionProvider.get());
  }

  public static RegisterVM_Factory create(Provider<RegisterRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    return new RegisterVM_Factory(repositoryProvider, authSessionProvider);
  }

  public static RegisterVM newInstance(RegisterRepository repository,
      AuthSessionV2 authSession) {
    return new RegisterVM(repository, authSession);
  }
}
