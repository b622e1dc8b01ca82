package id.co.evdavel.kios.service.worker.logout;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Registers LogoutWorker's assisted factory in a multibound map so the worker factory can look it
 * up by class name.
 */
@dagger.Module
public interface LogoutWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("id.co.evdavel.kios.service.worker.logout.LogoutWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(LogoutWorker_AssistedFactory factory);
}
