/*
 * Builds LogoutWorker objects by joining the per-run Context and WorkerParameters with seven
 * dependencies taken from providers: a LogoutRepository, the auth, app and POS sessions, two
 * databases and an OkHttpClient. get resolves all seven and passes them to newInstance, the single
 * call to the worker's constructor. create is the static wiring entry and only stores the
 * providers.
 */
package id.co.evdavel.kios.service.worker.logout;

import android.content.Context;

import androidx.work.WorkerParameters;

import id.co.evdavel.kios.data.db.AppDB;
import id.co.evdavel.kios.data.db.POSDB;
import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.data.session.AuthSessionV2;
import id.co.evdavel.kios.view.pos.utils.POSSessionV2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LogoutWorker_Factory {
  /**
   * Each LogoutRepository supplied through this provider is built by LogoutRepository_Factory
   * around a ChuckerInterceptor.
   */
  private final Provider<LogoutRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  private final Provider<POSSessionV2> posSessionProvider;

  /**
   * AppDB and POSDB are separate database handles; the worker receives both.
   */
  private final Provider<AppDB> appDBProvider;

  private final Provider<POSDB> posdbProvider;

  /**
   * Supplies the HTTP client handed to the worker alongside the repository.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public LogoutWorker_Factory(Provider<LogoutRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider, Provider<AppSessionV2> appSessionProvider,
      Provider<POSSessionV2> posSessionProvider, Provider<AppDB> appDBProvider,
      Provider<POSDB> posdbProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.posSessionProvider = posSessionProvider;
    this.appDBProvider = appDBProvider;
    this.posdbProvider = posdbProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public LogoutWorker get(Context context, WorkerParameters parameters) {
    // All seven providers are asked on every call, so whether workers share sessions, databases or
    // the client depends on each binding's scope; the argument order must match newInstance
    // exactly, since several parameters differ only in type.
    return newInstance(context, parameters, repositoryProvider.get(), authSessionProvider.get(), appSessionProvider.get(), posSessionProvider.get(), appDBProvider.get(), posdbProvider.get(), okHttpClientProvider.get());
  }

  public static LogoutWorker_Factory create(Provider<LogoutRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider, Provider<AppSessionV2> appSessionProvider,
      Provider<POSSessionV2> posSessionProvider, Provider<AppDB> appDBProvider,
      Provider<POSDB> posdbProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new LogoutWorker_Factory(repositoryProvider, authSessionProvider, appSessionProvider, posSessionProvider, appDBProvider, posdbProvider, okHttpClientProvider);
  }

  public static LogoutWorker newInstance(Context context, WorkerParameters parameters,
      LogoutRepository repository, AuthSessionV2 authSession, AppSessionV2 appSession,
      POSSessionV2 posSession, AppDB appDB, POSDB posdb, OkHttpClient okHttpClient) {
    // The constructor takes the two run-time values first, then the seven dependencies in this
    // same order.
    return new LogoutWorker(context, parameters, repository, authSession, appSession, posSession, appDB, posdb, okHttpClient);
  }
}
