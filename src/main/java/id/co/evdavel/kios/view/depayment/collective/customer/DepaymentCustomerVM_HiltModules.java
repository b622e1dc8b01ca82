/*
 * Registers DepaymentCustomerVM under its fully qualified class name. BindsModule puts the view
 * model into a map of ViewModel keyed by that name, and KeyModule adds the same name to a set of
 * strings.
 */
package id.co.evdavel.kios.view.depayment.collective.customer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentCustomerVM_HiltModules {
  private DepaymentCustomerVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM")
    public abstract ViewModel binds(DepaymentCustomerVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM";
    }
  }
}
