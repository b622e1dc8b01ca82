/*
 * Supplies the ApolloClient binding declared in AppModule. get pulls an OkHttpClient from its
 * provider and passes it to the static provideApolloClient, which delegates to AppModule.INSTANCE.
 */
package id.co.evdavel.kios.di;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideApolloClientFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    return provideApolloClient(okHttpClientProvider.get());
  }

  public static AppModule_ProvideApolloClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideApolloClientFactory(okHttpClientProvider);
  }

  public static ApolloClient provideApolloClient(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null client fails here instead of at an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApolloClient(okHttpClient));
  }
}
