/*
 * Registers DeshopVM with Hilt's view-model support. The view model is bound into a String-keyed
 * ViewModel map, and its name is added to a key set.
 */
package id.co.evdavel.kios.view.deshop.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopVM_HiltModules {
  private DeshopVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.home.DeshopVM")
    public abstract ViewModel binds(DeshopVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.deshop.home.DeshopVM";
    }
  }
}
