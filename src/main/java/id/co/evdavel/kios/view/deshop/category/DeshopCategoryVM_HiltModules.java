/*
 * Hooks DeshopCategoryVM into Hilt's ViewModel lookup. BindsModule contributes the ViewModel to a
 * map under its class-name string, and KeyModule contributes that same string to a set, so both
 * entries must stay identical.
 */
package id.co.evdavel.kios.view.deshop.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopCategoryVM_HiltModules {
  private DeshopCategoryVM_HiltModules() {
  }

  /**
   * The private constructor keeps this abstract module holding only its binding declaration.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM")
    public abstract ViewModel binds(DeshopCategoryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // This string has to equal the @StringKey value in BindsModule.
      String key = "id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM";
      return key;
    }
  }
}
