/*
 * Registers POSCartVM for Hilt's view-model lookup. BindsModule maps it as a ViewModel under its
 * fully qualified class name. KeyModule contributes that same name to a set of strings.
 */
package id.co.evdavel.kios.view.pos.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSCartVM_HiltModules {
  private POSCartVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.cart.POSCartVM")
    public abstract ViewModel binds(POSCartVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.cart.POSCartVM";
    }
  }
}
