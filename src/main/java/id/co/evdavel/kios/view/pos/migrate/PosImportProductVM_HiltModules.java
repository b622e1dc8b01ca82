/*
 * Registers PosImportProductVM with Hilt's view model lookup. KeyModule contributes the class name
 * to a string set, and BindsModule binds the view model into a map under the identical key, which
 * must stay in step with the set entry.
 */
package id.co.evdavel.kios.view.pos.migrate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PosImportProductVM_HiltModules {
  /**
   * Holds only the nested modules and is never instantiated.
   */
  private PosImportProductVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.migrate.PosImportProductVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.migrate.PosImportProductVM")
    public abstract ViewModel binds(PosImportProductVM vm);
  }
}
