/*
 * Implements LogoutWorker_AssistedFactory by forwarding the run-time Context and WorkerParameters
 * to LogoutWorker_Factory, which adds seven injected dependencies.
 */
package id.co.evdavel.kios.service.worker.logout;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogoutWorker_AssistedFactory_Impl implements LogoutWorker_AssistedFactory {
  private final LogoutWorker_Factory delegateFactory;

  LogoutWorker_AssistedFactory_Impl(LogoutWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogoutWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker, resolving every dependency provider at that moment.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<LogoutWorker_AssistedFactory> create(LogoutWorker_Factory delegateFactory) {
    // The returned provider always yields this one wrapped instance.
    return InstanceFactory.create(new LogoutWorker_AssistedFactory_Impl(delegateFactory));
  }
}
