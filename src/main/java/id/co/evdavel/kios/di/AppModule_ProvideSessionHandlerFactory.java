/*
 * Creates the SessionHandler by passing a Context, fetched from its provider at get() time, to
 * AppModule.provideSessionHandler. Because the Context is resolved lazily, building this factory
 * or calling create() does no work. The module call happens only on get() or on a direct call to
 * provideSessionHandler.
 */
package id.co.evdavel.kios.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.evdavel.kios.data.api.SessionHandler;

import javax.inject.Provider;

public final class AppModule_ProvideSessionHandlerFactory implements Factory<SessionHandler> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionHandler get() {
    return provideSessionHandler(contextProvider.get());
  }

  public static AppModule_ProvideSessionHandlerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionHandlerFactory(contextProvider);
  }

  public static SessionHandler provideSessionHandler(Context context) {
    // Throws NullPointerException if the module returns no handler.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionHandler(context));
  }
}
