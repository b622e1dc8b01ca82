/*
 * Dagger factory that returns LocationPickerVM's key string through one shared instance. The value
 * passes through checkNotNullFromProvides, which throws on a null result.
 */
package id.co.evdavel.kios.view.deshop.locationpicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationPickerVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationPickerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationPickerVM_HiltModules.KeyModule.provide());
  }

  /**
   * Created on the first create() call through JVM class initialization, which makes it lazy and
   * single.
   */
  private static final class InstanceHolder {
    private static final LocationPickerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationPickerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
