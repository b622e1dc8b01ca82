/*
 * Creates ConfigWorker objects that combine runtime values with injected ones. Context and
 * WorkerParameters come from the caller of get(), while the ConfigWorkerRepository and
 * AuthSessionV2 are pulled from the stored providers at that moment. It does not implement Factory
 * because its get() needs arguments. ConfigWorker_AssistedFactory_Impl calls it.
 */
package id.co.evdavel.kios.service.worker.config;

import android.content.Context;

import androidx.work.WorkerParameters;

import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

public final class ConfigWorker_Factory {
  private final Provider<ConfigWorkerRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  public ConfigWorker_Factory(Provider<ConfigWorkerRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
  }

  public ConfigWorker get(Context context, WorkerParameters parameters) {
    // The order follows the ConfigWorker constructor: runtime values first, then the injected
    // ones.
    return newInstance(context, parameters, repositoryProvider.get(), authSessionProvider.get());
  }

  public static ConfigWorker_Factory create(Provider<ConfigWorkerRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    return new ConfigWorker_Factory(repositoryProvider, authSessionProvider);
  }

  public static ConfigWorker newInstance(Context context, WorkerParameters parameters,
      ConfigWorkerRepository repository, AuthSessionV2 authSession) {
    return new ConfigWorker(context, parameters, repository, authSession);
  }
}
