/*
 * Builds ContactWorker objects by combining the per-run Context and WorkerParameters with a
 * MainAPI, an AppSessionV2 and an AuthSessionV2 taken from providers. The assisted-factory
 * implementation calls get, which resolves the providers and passes everything to newInstance, the
 * single place that calls the worker's constructor.
 */
package id.co.evdavel.kios.service.worker.contact;

import android.content.Context;

import androidx.work.WorkerParameters;

import id.co.evdavel.kios.data.api.endpoint.MainAPI;
import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class ContactWorker_Factory {
  private final Provider<MainAPI> apiProvider;

  private final Provider<AppSessionV2> sessionProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  public ContactWorker_Factory(Provider<MainAPI> apiProvider,
      Provider<AppSessionV2> sessionProvider, Provider<AuthSessionV2> authSessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.authSessionProvider = authSessionProvider;
  }

  public ContactWorker get(Context context, WorkerParameters parameters) {
    // The providers are asked on every call, so whether workers share one MainAPI or session
    // object depends on how those bindings are scoped, not on this class.
    return newInstance(context, parameters, apiProvider.get(), sessionProvider.get(), authSessionProvider.get());
  }

  public static ContactWorker_Factory create(Provider<MainAPI> apiProvider,
      Provider<AppSessionV2> sessionProvider, Provider<AuthSessionV2> authSessionProvider) {
    return new ContactWorker_Factory(apiProvider, sessionProvider, authSessionProvider);
  }

  public static ContactWorker newInstance(Context context, WorkerParameters parameters, MainAPI api,
      AppSessionV2 session, AuthSessionV2 authSession) {
    // Argument order here must match ContactWorker's constructor; the three injected values follow
    // the two run-time ones.
    return new ContactWorker(context, parameters, api, session, authSession);
  }
}
