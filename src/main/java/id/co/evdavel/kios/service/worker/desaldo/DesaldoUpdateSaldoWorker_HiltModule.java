/*
 * Registers DesaldoUpdateSaldoWorker's assisted factory in a multibound map keyed by class name
 * for lookup by the worker factory.
 */
package id.co.evdavel.kios.service.worker.desaldo;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DesaldoUpdateSaldoWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DesaldoUpdateSaldoWorker_AssistedFactory factory);
}
