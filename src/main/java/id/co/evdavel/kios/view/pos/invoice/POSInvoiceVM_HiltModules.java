package id.co.evdavel.kios.view.pos.invoice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to map ViewModels.
 */
public final class POSInvoiceVM_HiltModules {
  /**
   * Private constructor: only a container for the nested modules.
   */
  private POSInvoiceVM_HiltModules() {
  }

  /**
   * A generated module to bind id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string from KeyModule.provide(), or the two bindings will not line
     * up.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM")
    public abstract ViewModel binds(POSInvoiceVM vm);
  }

  /**
   * A generated module to provide the ViewModel key.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM";
    }
  }
}
