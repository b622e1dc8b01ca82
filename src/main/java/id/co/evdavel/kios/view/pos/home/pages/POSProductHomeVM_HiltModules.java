package id.co.evdavel.kios.view.pos.home.pages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to map ViewModels.
 */
public final class POSProductHomeVM_HiltModules {
  /**
   * Private constructor: only a container for the nested modules.
   */
  private POSProductHomeVM_HiltModules() {
  }

  /**
   * A generated module to bind id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must stay identical to the one in KeyModule.provide(); renaming the class
     * requires updating both.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM")
    public abstract ViewModel binds(POSProductHomeVM vm);
  }

  /**
   * A generated module to provide the ViewModel key.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM";
    }
  }
}
