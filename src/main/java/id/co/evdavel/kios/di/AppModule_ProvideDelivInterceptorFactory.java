/*
 * Supplies the DelivInterceptor binding, which needs two dependencies: an AuthSessionV2 and a
 * SessionHandler. The factory holds one provider for each. get resolves both and passes them
 * through the static provideDelivInterceptor to AppModule.INSTANCE, which null-checks the result.
 */
package id.co.evdavel.kios.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.SessionHandler;
import id.co.evdavel.kios.data.api.interceptor.DelivInterceptor;
import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class AppModule_ProvideDelivInterceptorFactory implements Factory<DelivInterceptor> {
  private final Provider<AuthSessionV2> sessionProvider;

  private final Provider<SessionHandler> sessionHandlerProvider;

  public AppModule_ProvideDelivInterceptorFactory(Provider<AuthSessionV2> sessionProvider,
      Provider<SessionHandler> sessionHandlerProvider) {
    this.sessionProvider = sessionProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
  }

  @Override
  public DelivInterceptor get() {
    // Java evaluates arguments left to right, so the AuthSessionV2 provider is resolved before the
    // SessionHandler provider. Both are fetched again on every call.
    return provideDelivInterceptor(sessionProvider.get(), sessionHandlerProvider.get());
  }

  /**
   * The parameter order here must match the constructor, because both arguments are Provider types
   * and swapping them would not compile only if their type arguments differ, which they do here.
   */
  public static AppModule_ProvideDelivInterceptorFactory create(
      Provider<AuthSessionV2> sessionProvider, Provider<SessionHandler> sessionHandlerProvider) {
    return new AppModule_ProvideDelivInterceptorFactory(sessionProvider, sessionHandlerProvider);
  }

  public static DelivInterceptor provideDelivInterceptor(AuthSessionV2 session,
      SessionHandler sessionHandler) {
    // A null interceptor from the module raises a NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDelivInterceptor(session, sessionHandler));
  }
}
