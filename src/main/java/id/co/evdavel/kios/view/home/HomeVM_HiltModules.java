/*
 * Registers HomeVM for Hilt's view-model lookup. BindsModule puts HomeVM into a map of ViewModel
 * keyed by its fully qualified class name. KeyModule adds that same name to a set of strings.
 */
package id.co.evdavel.kios.view.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeVM_HiltModules {
  private HomeVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string is identical to the one KeyModule.provide returns, so the map entry and the
     * set entry name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.home.HomeVM")
    public abstract ViewModel binds(HomeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.home.HomeVM";
    }
  }
}
