/*
 * Registers ConfigWorker's assisted factory in a Dagger map keyed by the worker's fully qualified
 * class name, so Hilt's worker factory can look up the creator by that string.
 */
package id.co.evdavel.kios.service.worker.config;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ConfigWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("id.co.evdavel.kios.service.worker.config.ConfigWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ConfigWorker_AssistedFactory factory);
}
