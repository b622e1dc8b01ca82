/*
 * Assisted factory type through which Hilt creates ConfigWorker for WorkManager.
 */
package id.co.evdavel.kios.service.worker.config;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ConfigWorker_AssistedFactory extends WorkerAssistedFactory<ConfigWorker> {
}
