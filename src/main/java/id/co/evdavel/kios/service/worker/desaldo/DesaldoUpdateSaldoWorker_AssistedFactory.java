/*
 * Declares the assisted factory through which Hilt's worker support creates
 * DesaldoUpdateSaldoWorker instances.
 */
package id.co.evdavel.kios.service.worker.desaldo;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DesaldoUpdateSaldoWorker_AssistedFactory extends WorkerAssistedFactory<DesaldoUpdateSaldoWorker> {
}
