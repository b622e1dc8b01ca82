/*
 * Registers POSCategoryVM with Hilt's view model lookup in two parts. KeyModule adds the class
 * name to a set of strings. BindsModule places the view model in a ViewModel map under that same
 * string, so the two literals must stay identical.
 */
package id.co.evdavel.kios.view.pos.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSCategoryVM_HiltModules {
  private POSCategoryVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value must match the StringKey on BindsModule.binds exactly, or the key set and the
      // map disagree.
      return "id.co.evdavel.kios.view.pos.category.POSCategoryVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding the view model as ViewModel reuses the existing POSCategoryVM binding, so no extra
     * factory is needed here.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.category.POSCategoryVM")
    public abstract ViewModel binds(POSCategoryVM vm);
  }
}
