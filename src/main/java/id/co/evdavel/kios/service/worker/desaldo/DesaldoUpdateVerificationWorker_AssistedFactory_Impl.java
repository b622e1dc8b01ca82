/*
 * Implements DesaldoUpdateVerificationWorker_AssistedFactory by forwarding the run-time Context
 * and WorkerParameters to DesaldoUpdateVerificationWorker_Factory, which adds the repository
 * dependency.
 */
package id.co.evdavel.kios.service.worker.desaldo;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DesaldoUpdateVerificationWorker_AssistedFactory_Impl implements DesaldoUpdateVerificationWorker_AssistedFactory {
  private final DesaldoUpdateVerificationWorker_Factory delegateFactory;

  DesaldoUpdateVerificationWorker_AssistedFactory_Impl(
      DesaldoUpdateVerificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DesaldoUpdateVerificationWorker create(Context context, WorkerParameters parameters) {
    // Every call produces a new worker; its repository comes from the delegate's provider at that
    // moment.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DesaldoUpdateVerificationWorker_AssistedFactory> create(
      DesaldoUpdateVerificationWorker_Factory delegateFactory) {
    // Wraps this single instance so each lookup through the returned provider gives the same
    // object.
    return InstanceFactory.create(new DesaldoUpdateVerificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
