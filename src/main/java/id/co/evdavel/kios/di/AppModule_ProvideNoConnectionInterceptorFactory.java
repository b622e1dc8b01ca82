/*
 * Supplies a NoConnectionInterceptor by taking a Context from its provider and passing it to
 * AppModule's provideNoConnectionInterceptor. get() hands all the work to the static method, which
 * callers that already hold a Context can also call directly. Nothing is cached here, so each
 * get() repeats the module call.
 */
package id.co.evdavel.kios.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.interceptor.NoConnectionInterceptor;

import javax.inject.Provider;

public final class AppModule_ProvideNoConnectionInterceptorFactory implements Factory<NoConnectionInterceptor> {
  /**
   * The Context is fetched only when get() runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNoConnectionInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NoConnectionInterceptor get() {
    return provideNoConnectionInterceptor(contextProvider.get());
  }

  public static AppModule_ProvideNoConnectionInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNoConnectionInterceptorFactory(contextProvider);
  }

  public static NoConnectionInterceptor provideNoConnectionInterceptor(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNoConnectionInterceptor(context));
  }
}
