/*
 * Turns the DeshopCategoryVM key from KeyModule into a Factory of String, with a null check on the
 * result.
 */
package id.co.evdavel.kios.view.deshop.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopCategoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopCategoryVM_HiltModules_KeyModule_ProvideFactory create() {
    // This returns the same lazily created instance every time, because the key factory holds no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DeshopCategoryVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeshopCategoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopCategoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
