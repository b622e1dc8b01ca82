/*
 * Makes DeshopAddProductVM available through Hilt's ViewModel map. BindsModule binds it under a
 * string key, and KeyModule publishes the same string into a key set, so the two literals must
 * stay in sync.
 */
package id.co.evdavel.kios.view.deshop.category.products.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopAddProductVM_HiltModules {
  private DeshopAddProductVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete ViewModel as a ViewModel map value instead of providing it with a method
     * body.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM")
    public abstract ViewModel binds(DeshopAddProductVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // This must match BindsModule's @StringKey exactly.
      String key = "id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM";
      return key;
    }
  }
}
