/*
 * Puts POSSyncWorker's assisted factory into a Dagger map keyed by its fully qualified class name,
 * where the Hilt worker factory looks it up by name.
 */
package id.co.evdavel.kios.service.worker.possync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface POSSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("id.co.evdavel.kios.service.worker.possync.POSSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(POSSyncWorker_AssistedFactory factory);
}
