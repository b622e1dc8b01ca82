/*
 * Exposes the DeshopProductsVM key as a stateless Factory of String, which checks that the value
 * is not null.
 */
package id.co.evdavel.kios.view.deshop.category.products;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopProductsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopProductsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides fails with a NullPointerException if the key method returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopProductsVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom means the singleton is created on first access to create().
   */
  private static final class InstanceHolder {
    private static final DeshopProductsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopProductsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
