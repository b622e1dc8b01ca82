/*
 * Registers DeshopNotRegisteredVM with Dagger in two ways: BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package id.co.evdavel.kios.view.deshop.register.notregistered;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopNotRegisteredVM_HiltModules {
  /**
   * The private constructor blocks instances; only the nested modules are used.
   */
  private DeshopNotRegisteredVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM")
    public abstract ViewModel binds(DeshopNotRegisteredVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule so that the set entry and the map key
      // name the same class.
      return "id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM";
    }
  }
}
