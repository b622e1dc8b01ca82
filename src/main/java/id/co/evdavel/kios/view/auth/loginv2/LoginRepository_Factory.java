/*
 * Builds LoginRepository instances for Dagger. get() takes a NewAuthService and an AuthSessionV2
 * from the stored providers and passes them to the static newInstance, which calls the constructor
 * directly. create() only wraps the two providers.
 */
package id.co.evdavel.kios.view.auth.loginv2;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService;
import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<NewAuthService> authApiProvider;

  private final Provider<AuthSessionV2> authRepoProvider;

  public LoginRepository_Factory(Provider<NewAuthService> authApiProvider,
      Provider<AuthSessionV2> authRepoProvider) {
    this.authApiProvider = authApiProvider;
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public LoginRepository get() {
    // Both providers are queried on every call, and every call builds a new repository. Whether
    // the service or session is shared depends on how those providers are bound.
    return newInstance(authApiProvider.get(), authRepoProvider.get());
  }

  public static LoginRepository_Factory create(Provider<NewAuthService> authApiProvider,
      Provider<AuthSessionV2> authRepoProvider) {
    return new LoginRepository_Factory(authApiProvider, authRepoProvider);
  }

  public static LoginRepository newInstance(NewAuthService authApi,
      AuthSessionV2 authRepo) {
    return new LoginRepository(authApi, authRepo);
  }
}
