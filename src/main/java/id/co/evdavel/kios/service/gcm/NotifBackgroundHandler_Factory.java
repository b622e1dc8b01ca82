/*
 * Builds NotifBackgroundHandler objects from a Context provider and an AppSessionV2 provider.
 * get() resolves the context first, then the session, and newInstance passes both, in that order,
 * to the handler constructor.
 */
package id.co.evdavel.kios.service.gcm;

import android.content.Context;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link NotifBackgroundHandler}.
 */
public final class NotifBackgroundHandler_Factory implements Factory<NotifBackgroundHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public NotifBackgroundHandler_Factory(Provider<Context> contextProvider,
      Provider<AppSessionV2> appSessionProvider) {
    this.contextProvider = contextProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public NotifBackgroundHandler get() {
    return newInstance(contextProvider.get(), appSessionProvider.get());
  }

  public static NotifBackgroundHandler_Factory create(Provider<Context> contextProvider,
      Provider<AppSessionV2> appSessionProvider) {
    return new NotifBackgroundHandler_Factory(contextProvider, appSessionProvider);
  }

  /**
   * Lets callers that already hold a Context and a session build a handler without going through
   * providers.
   */
  public static NotifBackgroundHandler newInstance(Context context, AppSessionV2 appSession) {
    return new NotifBackgroundHandler(context, appSession);
  }
}
