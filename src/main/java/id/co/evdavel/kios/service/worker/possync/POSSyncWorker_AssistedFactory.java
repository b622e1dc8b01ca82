/*
 * Dagger assisted factory producing POSSyncWorker from a runtime Context and WorkerParameters.
 */
package id.co.evdavel.kios.service.worker.possync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface POSSyncWorker_AssistedFactory extends WorkerAssistedFactory<POSSyncWorker> {
}
