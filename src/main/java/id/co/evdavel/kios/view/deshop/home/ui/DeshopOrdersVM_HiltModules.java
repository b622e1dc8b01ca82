/*
 * Registers DeshopOrdersVM with Hilt's view-model support. BindsModule maps the class name to the
 * injected instance in a ViewModel map, and KeyModule adds the same name to a key set.
 */
package id.co.evdavel.kios.view.deshop.home.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeshopOrdersVM_HiltModules {
  private DeshopOrdersVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM")
    public abstract ViewModel binds(DeshopOrdersVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above, since both identify the same view model.
      return "id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM";
    }
  }
}
