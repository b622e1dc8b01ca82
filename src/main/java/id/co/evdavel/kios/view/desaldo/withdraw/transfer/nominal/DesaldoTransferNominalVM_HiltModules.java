/*
 * Registers DesaldoTransferNominalVM with Hilt's ViewModel support through two Dagger modules that
 * have to agree on one string. BindsModule puts the ViewModel into a String-keyed map, and
 * KeyModule adds the same string to a set of keys.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DesaldoTransferNominalVM_HiltModules {
  private DesaldoTransferNominalVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM")
    public abstract ViewModel binds(DesaldoTransferNominalVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // This value must match the @StringKey above exactly, or the map entry and the key set fall
      // out of step.
      String key = "id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM";
      return key;
    }
  }
}
