/*
 * Builds RegisterRepository instances for Dagger. get() takes a NewAuthService and an
 * AuthSessionV2 from the stored providers and passes them to newInstance, which calls the
 * constructor. create() just wraps the two providers.
 */
package id.co.evdavel.kios.view.auth.registerv2;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService;
import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
  private final Provider<NewAuthService> authApiProvider;

  private final Provider<AuthSessionV2> authRepoProvider;

  public RegisterRepository_Factory(Provider<NewAuthService> authApiProvider,
      Provider<AuthSessionV2> authRepoProvider) {
    this.authApiProvider = authApiProvider;
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public RegisterRepository get() {
    // Both providers are queried on every call, so a new repository is built each time. Any
    // sharing of the service or session comes from how those providers are bound.
    return newInstance(authApiProvider.get(), authRepoProvider.get());
  }

  public static RegisterRepository_Factory create(Provider<NewAuthService> authApiProvider,
      Provider<AuthSessionV2> authRepoProvider) {
    return new RegisterRepository_Factory(authApiProvider, authRepoProvider);
  }

  public static RegisterRepository newInstance(NewAuthService authApi,
      AuthSessionV2 authRepo) {
    return new RegisterRepository(authApi, authRepo);
  }
}
