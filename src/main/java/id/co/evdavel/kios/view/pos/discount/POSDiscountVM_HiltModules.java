/*
 * Registers POSDiscountVM with Hilt's view model lookup. KeyModule puts the class name into a
 * string set. BindsModule places the view model in a ViewModel map under the same string, so the
 * two literals have to stay equal.
 */
package id.co.evdavel.kios.view.pos.discount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSDiscountVM_HiltModules {
  private POSDiscountVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value must equal the StringKey on BindsModule.binds, or the key set and the map fall
      // out of step.
      return "id.co.evdavel.kios.view.pos.discount.POSDiscountVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Reuses the POSDiscountVM binding under the ViewModel type, so Dagger adds no separate
     * construction step.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.discount.POSDiscountVM")
    public abstract ViewModel binds(POSDiscountVM vm);
  }
}
