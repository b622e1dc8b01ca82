/*
 * Implements the assisted worker factory by forwarding each create call to POSSyncWorker_Factory,
 * which joins the runtime Context and WorkerParameters with the injected dependencies.
 */
package id.co.evdavel.kios.service.worker.possync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class POSSyncWorker_AssistedFactory_Impl implements POSSyncWorker_AssistedFactory {
  private final POSSyncWorker_Factory delegateFactory;

  POSSyncWorker_AssistedFactory_Impl(POSSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public POSSyncWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  // Wraps one implementation instance in an InstanceFactory, so every get() on the returned
  // provider yields that same object.
  public static Provider<POSSyncWorker_AssistedFactory> create(POSSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new POSSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
