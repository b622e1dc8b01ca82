/*
 * Supplies LoginVM instances. get() takes a LoginRepository and an AuthSessionV2 from its
 * providers and hands them to newInstance, which constructs the view model. create() is the static
 * entry point that wraps the providers.
 */
package id.co.evdavel.kios.view.auth.loginv2;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class LoginVM_Factory implements Factory<LoginVM> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  public LoginVM_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public LoginVM get() {
    // The repository is passed before the session, matching the order of the LoginVM constructor
    // parameters.
    return newInstance(repositoryProvider.get(), authSessionProvider.get());
  }

  public static LoginVM_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    return new LoginVM_Factory(repositoryProvider, authSessionProvider);
  }

  public static LoginVM newInstance(LoginRepository repository, AuthSessionV2 authSession) {
    return new LoginVM(repository, authSession);
  }
}
