/*
 * Dagger factory that exposes DeshopVM's key string through one shared instance. provide() rejects
 * a null key via checkNotNullFromProvides.
 */
package id.co.evdavel.kios.view.deshop.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first create() call, so the JVM builds the instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DeshopVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopVM_HiltModules_KeyModule_ProvideFactory();
  }
}
