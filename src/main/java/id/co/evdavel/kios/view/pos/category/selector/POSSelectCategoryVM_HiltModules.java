/*
 * Ties POSSelectCategoryVM into Hilt's view model lookup. KeyModule contributes the fully
 * qualified class name to a string set. BindsModule stores the view model in a ViewModel map keyed
 * by that same string, so the two literals must match character for character.
 */
package id.co.evdavel.kios.view.pos.category.selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSSelectCategoryVM_HiltModules {
  private POSSelectCategoryVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string equal to the StringKey on BindsModule.binds, or lookups through the set
      // and the map will not line up.
      return "id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This maps the POSSelectCategoryVM binding to the ViewModel type by reusing it, so no new
     * construction code is needed.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM")
    public abstract ViewModel binds(POSSelectCategoryVM vm);
  }
}
