/*
 * Registers POSMenuVM with Hilt's view model lookup. KeyModule adds the class name to a set of
 * strings, and BindsModule maps that same name to the view model, so both literals must match
 * exactly.
 */
package id.co.evdavel.kios.view.pos.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSMenuVM_HiltModules {
  /**
   * Only a container for the two modules and is never instantiated.
   */
  private POSMenuVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.menu.POSMenuVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.menu.POSMenuVM")
    public abstract ViewModel binds(POSMenuVM vm);
  }
}
