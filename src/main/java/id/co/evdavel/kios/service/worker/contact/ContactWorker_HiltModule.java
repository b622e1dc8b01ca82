/*
 * Registers ContactWorker's assisted factory in a multibound map so the worker factory can look it
 * up by class name.
 */
package id.co.evdavel.kios.service.worker.contact;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ContactWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("id.co.evdavel.kios.service.worker.contact.ContactWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ContactWorker_AssistedFactory factory);
}
