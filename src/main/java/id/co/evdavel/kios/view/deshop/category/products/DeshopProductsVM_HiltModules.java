/*
 * Registers DeshopProductsVM for Hilt. BindsModule adds the ViewModel to a map keyed by its fully
 * qualified class name, and KeyModule adds that name to a set of keys, so the two strings must
 * always match.
 */
package id.co.evdavel.kios.view.deshop.category.products;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopProductsVM_HiltModules {
  private DeshopProductsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM")
    public abstract ViewModel binds(DeshopProductsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // This must be spelled exactly as the @StringKey in BindsModule.
      String key = "id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM";
      return key;
    }
  }
}
