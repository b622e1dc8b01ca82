/*
 * Declares the assisted factory through which Hilt's worker support creates ContactWorker
 * instances.
 */
package id.co.evdavel.kios.service.worker.contact;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ContactWorker_AssistedFactory extends WorkerAssistedFactory<ContactWorker> {
}
