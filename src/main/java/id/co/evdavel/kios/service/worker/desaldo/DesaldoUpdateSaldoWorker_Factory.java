/*
 * Builds DesaldoUpdateSaldoWorker objects from the per-run Context and WorkerParameters plus a
 * DesaldoRepository and an AuthSessionV2 taken from providers. get resolves both providers and
 * delegates to newInstance, the only path to the worker's constructor; create is the static entry
 * used when wiring the factory.
 */
package id.co.evdavel.kios.service.worker.desaldo;

import android.content.Context;

import androidx.work.WorkerParameters;

import id.co.evdavel.kios.data.session.AuthSessionV2;
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoUpdateSaldoWorker_Factory {
  private final Provider<DesaldoRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  public DesaldoUpdateSaldoWorker_Factory(Provider<DesaldoRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
  }

  public DesaldoUpdateSaldoWorker get(Context context, WorkerParameters parameters) {
    // Both providers are queried on every call, so sharing of the repository or session across
    // workers depends on their binding scope.
    return newInstance(context, parameters, repositoryProvider.get(), authSessionProvider.get());
  }

  public static DesaldoUpdateSaldoWorker_Factory create(
      Provider<DesaldoRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    return new DesaldoUpdateSaldoWorker_Factory(repositoryProvider, authSessionProvider);
  }

  public static DesaldoUpdateSaldoWorker newInstance(Context context, WorkerParameters parameters,
      DesaldoRepository repository, AuthSessionV2 authSession) {
    // Order must match the worker constructor: run-time values first, then repository, then auth
    // session.
    return new DesaldoUpdateSaldoWorker(context, parameters, repository, authSession);
  }
}
