/*
 * Implements the assisted factory by forwarding the runtime Context and WorkerParameters to
 * ConfigWorker_Factory, which adds the injected repository and auth session.
 */
package id.co.evdavel.kios.service.worker.config;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConfigWorker_AssistedFactory_Impl implements ConfigWorker_AssistedFactory {
  private final ConfigWorker_Factory delegateFactory;

  ConfigWorker_AssistedFactory_Impl(ConfigWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConfigWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ConfigWorker_AssistedFactory> create(
      ConfigWorker_Factory delegateFactory) {
    // Wraps a single Impl instance in an InstanceFactory, so every lookup through this provider
    // returns that same object.
    return InstanceFactory.create(new ConfigWorker_AssistedFactory_Impl(delegateFactory));
  }
}
