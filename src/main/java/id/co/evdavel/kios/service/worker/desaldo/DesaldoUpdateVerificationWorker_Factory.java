/*
 * Builds DesaldoUpdateVerificationWorker objects from the per-run Context and WorkerParameters
 * plus a DesaldoRepository from a provider. get resolves the provider and calls newInstance, which
 * holds the only constructor call.
 */
package id.co.evdavel.kios.service.worker.desaldo;

import android.content.Context;

import androidx.work.WorkerParameters;

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;

import javax.inject.Provider;

public final class DesaldoUpdateVerificationWorker_Factory {
  private final Provider<DesaldoRepository> repositoryProvider;

  public DesaldoUpdateVerificationWorker_Factory(
      Provider<DesaldoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DesaldoUpdateVerificationWorker get(Context context, WorkerParameters parameters) {
    // The provider is asked each time, so whether workers share a repository depends on its
    // binding scope.
    return newInstance(context, parameters, repositoryProvider.get());
  }

  public static DesaldoUpdateVerificationWorker_Factory create(
      Provider<DesaldoRepository> repositoryProvider) {
    return new DesaldoUpdateVerificationWorker_Factory(repositoryProvider);
  }

  public static DesaldoUpdateVerificationWorker newInstance(Context context, WorkerParameters parameters,
      DesaldoRepository repository) {
    // Unlike the saldo worker, this one takes only the repository, with no auth session.
    return new DesaldoUpdateVerificationWorker(context, parameters, repository);
  }
}
