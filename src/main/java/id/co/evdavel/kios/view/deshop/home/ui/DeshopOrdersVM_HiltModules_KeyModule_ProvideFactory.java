/*
 * Dagger factory that supplies DeshopOrdersVM's key string. A single stateless instance is shared,
 * and checkNotNullFromProvides throws if the key is null.
 */
package id.co.evdavel.kios.view.deshop.home.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopOrdersVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopOrdersVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopOrdersVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded on the first create() call, so JVM class initialization creates the
   * instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DeshopOrdersVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopOrdersVM_HiltModules_KeyModule_ProvideFactory();
  }
}
