/*
 * Registers DeshopSearchProductVM with Hilt's view-model support. BindsModule adds the injected
 * instance to a String-keyed map of ViewModel, and KeyModule adds the same class name to a set of
 * keys.
 */
package id.co.evdavel.kios.view.deshop.category.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopSearchProductVM_HiltModules {
  private DeshopSearchProductVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the class's fully qualified name and must match the string KeyModule
     * contributes, or the entry cannot be found by that name.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM")
    public abstract ViewModel binds(DeshopSearchProductVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM";
    }
  }
}
