package id.co.evdavel.kios.view.pos.home;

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
public final class POSVM_HiltModules {
  /**
   * Private constructor: this class only groups the two modules and is never instantiated.
   */
  private POSVM_HiltModules() {
  }

  /**
   * A generated module to bind id.co.evdavel.kios.view.pos.home.POSVM.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide(), or the ViewModel lookup
     * will not pair them.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.home.POSVM")
    public abstract ViewModel binds(POSVM vm);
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
      return "id.co.evdavel.kios.view.pos.home.POSVM";
    }
  }
}
