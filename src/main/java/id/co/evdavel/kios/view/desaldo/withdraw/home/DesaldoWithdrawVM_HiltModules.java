/*
 * Registers DesaldoWithdrawVM with Hilt: BindsModule places it in the ViewModel map under its full
 * class name, and KeyModule adds the same name to a set of keys.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DesaldoWithdrawVM_HiltModules {
  private DesaldoWithdrawVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM")
    public abstract ViewModel binds(DesaldoWithdrawVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must stay identical to the StringKey in BindsModule, since both refer to the
     * same view model by its fully qualified class name.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM";
    }
  }
}
