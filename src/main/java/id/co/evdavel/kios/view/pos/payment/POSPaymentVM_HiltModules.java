/*
 * Registers POSPaymentVM with Hilt's view model lookup. KeyModule puts the class name into a
 * string set, and BindsModule binds the view model into a map under that same name, so the two
 * literals must stay identical.
 */
package id.co.evdavel.kios.view.pos.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSPaymentVM_HiltModules {
  /**
   * Only groups the nested modules and is never instantiated.
   */
  private POSPaymentVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.payment.POSPaymentVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.payment.POSPaymentVM")
    public abstract ViewModel binds(POSPaymentVM vm);
  }
}
