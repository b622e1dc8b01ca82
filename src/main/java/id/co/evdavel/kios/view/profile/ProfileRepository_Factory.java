/*
 * Creates ProfileRepository objects for Dagger from three providers: the main API service, the
 * DesaldoAPI client and the AppSessionV2 session. get takes one value from each provider in that
 * order and passes them to newInstance, which calls the repository's constructor. create and the
 * public constructor are two equivalent ways to build the factory from the same three providers.
 */
package id.co.evdavel.kios.view.profile;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI;
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<MainAPIService> apiProvider;

  private final Provider<DesaldoAPI> desaldoApiProvider;

  private final Provider<AppSessionV2> sessionProvider;

  public ProfileRepository_Factory(Provider<MainAPIService> apiProvider,
      Provider<DesaldoAPI> desaldoApiProvider, Provider<AppSessionV2> sessionProvider) {
    this.apiProvider = apiProvider;
    this.desaldoApiProvider = desaldoApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ProfileRepository get() {
    // Every call asks all three providers again and builds a separate repository, because this
    // factory caches nothing.
    return newInstance(apiProvider.get(), desaldoApiProvider.get(), sessionProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<MainAPIService> apiProvider,
      Provider<DesaldoAPI> desaldoApiProvider, Provider<AppSessionV2> sessionProvider) {
    return new ProfileRepository_Factory(apiProvider, desaldoApiProvider, sessionProvider);
  }

  /**
   * The argument order matches the repository's constructor: API service, then Desaldo client,
   * then session.
   */
  public static ProfileRepository newInstance(MainAPIService api, DesaldoAPI desaldoApi,
      AppSessionV2 session) {
    return new ProfileRepository(api, desaldoApi, session);
  }
}
