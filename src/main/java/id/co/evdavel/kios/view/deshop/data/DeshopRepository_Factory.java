/*
 * Dagger factory for DeshopRepository, which needs an ApolloClient and an AppSessionV2. get()
 * pulls one value from each provider, Apollo first and then the session, and hands both to
 * newInstance, which calls the constructor. Because Factory extends Provider, this factory can
 * serve as the Provider<DeshopRepository> that the view-model factories here take.
 */
package id.co.evdavel.kios.view.deshop.data;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class DeshopRepository_Factory implements Factory<DeshopRepository> {
  private final Provider<ApolloClient> apolloProvider;

  private final Provider<AppSessionV2> sessionProvider;

  public DeshopRepository_Factory(Provider<ApolloClient> apolloProvider,
      Provider<AppSessionV2> sessionProvider) {
    this.apolloProvider = apolloProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DeshopRepository get() {
    // Both providers are queried on every call, and this factory keeps neither result between
    // calls.
    return newInstance(apolloProvider.get(), sessionProvider.get());
  }

  public static DeshopRepository_Factory create(Provider<ApolloClient> apolloProvider,
      Provider<AppSessionV2> sessionProvider) {
    return new DeshopRepository_Factory(apolloProvider, sessionProvider);
  }

  public static DeshopRepository newInstance(ApolloClient apollo, AppSessionV2 session) {
    return new DeshopRepository(apollo, session);
  }
}
