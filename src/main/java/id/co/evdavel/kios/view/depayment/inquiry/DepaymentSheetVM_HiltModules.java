/*
 * Registers DepaymentSheetVM with Hilt's view model lookup. KeyModule adds the class name to a set
 * of string keys, and BindsModule puts the view model into a map under the same string. The two
 * strings must therefore stay identical.
 */
package id.co.evdavel.kios.view.depayment.inquiry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DepaymentSheetVM_HiltModules {
  private DepaymentSheetVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM")
    public abstract ViewModel binds(DepaymentSheetVM viewmodel);
  }
}
