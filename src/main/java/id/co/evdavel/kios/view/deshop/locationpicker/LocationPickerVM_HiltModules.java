/*
 * Registers LocationPickerVM with Hilt's view-model support. The instance is bound into a
 * String-keyed ViewModel map, and its class name is contributed to a key set.
 */
package id.co.evdavel.kios.view.deshop.locationpicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationPickerVM_HiltModules {
  private LocationPickerVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match LocationPickerVM's fully qualified name and the string from
     * KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM")
    public abstract ViewModel binds(LocationPickerVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM";
    }
  }
}
