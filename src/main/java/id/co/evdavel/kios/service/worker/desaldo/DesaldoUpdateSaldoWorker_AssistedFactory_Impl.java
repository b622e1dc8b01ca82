/*
 * Implements DesaldoUpdateSaldoWorker_AssistedFactory by passing the run-time Context and
 * WorkerParameters to DesaldoUpdateSaldoWorker_Factory, which supplies the repository and auth
 * session.
 */
package id.co.evdavel.kios.service.worker.desaldo;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DesaldoUpdateSaldoWorker_AssistedFactory_Impl implements DesaldoUpdateSaldoWorker_AssistedFactory {
  private final DesaldoUpdateSaldoWorker_Factory delegateFactory;

  DesaldoUpdateSaldoWorker_AssistedFactory_Impl(DesaldoUpdateSaldoWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DesaldoUpdateSaldoWorker create(Context context, WorkerParameters parameters) {
    // Each call yields a new worker whose dependencies are fetched from the delegate's providers
    // now.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DesaldoUpdateSaldoWorker_AssistedFactory> create(
      DesaldoUpdateSaldoWorker_Factory delegateFactory) {
    // The returned provider always hands back this one wrapped instance.
    return InstanceFactory.create(new DesaldoUpdateSaldoWorker_AssistedFactory_Impl(delegateFactory));
  }
}
