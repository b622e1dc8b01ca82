/*
 * Registers POSReportTransactionVM with Hilt through two modules: one binds the view model into a
 * ViewModel map under its class-name key, and the other adds the same name to a set of keys.
 */
package id.co.evdavel.kios.view.pos.report.transaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSReportTransactionVM_HiltModules {
  private POSReportTransactionVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds POSReportTransactionVM as a ViewModel under this key; the string must equal the one
     * KeyModule contributes.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM")
    public abstract ViewModel binds(POSReportTransactionVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to a string set; renaming it here without renaming the map key leaves the two
     * out of step.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM";
    }
  }
}
