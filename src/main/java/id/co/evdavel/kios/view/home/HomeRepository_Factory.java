/*
 * Builds HomeRepository objects for Dagger from three providers: an Apollo GraphQL client, a
 * MainAPIService and an AppSessionV2. create() only stores the providers. Each get() resolves all
 * three and passes them to newInstance, so every call constructs a new HomeRepository.
 */
package id.co.evdavel.kios.view.home;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<ApolloClient> apolloProvider;

  private final Provider<MainAPIService> apiProvider;

  private final Provider<AppSessionV2> sessionProvider;

  public HomeRepository_Factory(Provider<ApolloClient> apolloProvider,
      Provider<MainAPIService> apiProvider, Provider<AppSessionV2> sessionProvider) {
    this.apolloProvider = apolloProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public HomeRepository get() {
    // Providers are resolved in constructor order (Apollo client, API service, session).
    // Resolution happens per call, so a provider that yields new objects gives each repository its
    // own.
    return newInstance(apolloProvider.get(), apiProvider.get(), sessionProvider.get());
  }

  public static HomeRepository_Factory create(Provider<ApolloClient> apolloProvider,
      Provider<MainAPIService> apiProvider, Provider<AppSessionV2> sessionProvider) {
    return new HomeRepository_Factory(apolloProvider, apiProvider, sessionProvider);
  }

  // Builds a repository straight from values the caller already holds, skipping the providers.
  public static HomeRepository newInstance(ApolloClient apollo, MainAPIService api,
      AppSessionV2 session) {
    return new HomeRepository(apollo, api, session);
  }
}
