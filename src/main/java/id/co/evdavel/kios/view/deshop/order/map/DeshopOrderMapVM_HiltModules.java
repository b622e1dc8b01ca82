/*
 * Registers DeshopOrderMapVM with Hilt's view model lookup. KeyModule adds the class's fully
 * qualified name to a string set, and BindsModule puts the view model into a ViewModel map.
 */
package id.co.evdavel.kios.view.deshop.order.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopOrderMapVM_HiltModules {
  private DeshopOrderMapVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the KeyModule string exactly, so the set entry and the map entry refer
     * to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM")
    public abstract ViewModel binds(DeshopOrderMapVM vm);
  }
}
