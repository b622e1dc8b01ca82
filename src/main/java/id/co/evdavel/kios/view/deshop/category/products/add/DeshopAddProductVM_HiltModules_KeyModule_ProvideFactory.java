/*
 * Wraps the DeshopAddProductVM key in a single shared Factory of String, and get() simply
 * delegates to the static provide().
 */
package id.co.evdavel.kios.view.deshop.category.products.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopAddProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopAddProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returned null, checkNotNullFromProvides would throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeshopAddProductVM_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building the shared instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DeshopAddProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopAddProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
