/*
 * Implements ContactWorker_AssistedFactory by handing the run-time Context and WorkerParameters to
 * ContactWorker_Factory, which adds the injected dependencies.
 */
package id.co.evdavel.kios.service.worker.contact;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ContactWorker_AssistedFactory_Impl implements ContactWorker_AssistedFactory {
  private final ContactWorker_Factory delegateFactory;

  ContactWorker_AssistedFactory_Impl(ContactWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContactWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker, pulling its dependencies from the delegate's providers at
    // that moment.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ContactWorker_AssistedFactory> create(
      ContactWorker_Factory delegateFactory) {
    // Wraps one instance, so every lookup through this provider returns the same factory object.
    return InstanceFactory.create(new ContactWorker_AssistedFactory_Impl(delegateFactory));
  }
}
