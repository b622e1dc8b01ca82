/*
 * Declares the assisted factory through which Hilt's worker support creates LogoutWorker
 * instances.
 */
package id.co.evdavel.kios.service.worker.logout;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LogoutWorker_AssistedFactory extends WorkerAssistedFactory<LogoutWorker> {
}
