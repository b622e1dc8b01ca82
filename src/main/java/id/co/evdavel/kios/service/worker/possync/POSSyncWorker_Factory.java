/*
 * Constructs POSSyncWorker from two runtime arguments, a Context and WorkerParameters, plus a
 * POSSyncRepository and an AuthSessionV2 taken from stored providers. It does not implement
 * Factory because the runtime arguments must be passed in, and POSSyncWorker_AssistedFactory_Impl
 * calls get with them.
 */
package id.co.evdavel.kios.service.worker.possync;

import android.content.Context;

import androidx.work.WorkerParameters;

import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class POSSyncWorker_Factory {
  private final Provider<POSSyncRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  public POSSyncWorker_Factory(Provider<POSSyncRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
  }

  // Both providers are queried on every call, so each worker receives whatever instances they
  // return at that moment.
  public POSSyncWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get(), authSessionProvider.get());
  }

  public static POSSyncWorker_Factory create(Provider<POSSyncRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider) {
    return new POSSyncWorker_Factory(repositoryProvider, authSessionProvider);
  }

  public static POSSyncWorker newInstance(Context context, WorkerParameters params,
      POSSyncRepository repository, AuthSessionV2 authSession) {
    return new POSSyncWorker(context, params, repository, authSession);
  }
}
