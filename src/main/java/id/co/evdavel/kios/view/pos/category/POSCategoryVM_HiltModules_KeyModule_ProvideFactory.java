/*
 * Dagger factory for the key string from KeyModule. Both get and provide return KeyModule.provide,
 * and Dagger's Preconditions check throws if that method returns null. Since the factory holds no
 * state, create always returns one shared instance.
 */
package id.co.evdavel.kios.view.pos.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSCategoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSCategoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSCategoryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on its first use, so the single factory is built only once
   * create is called.
   */
  private static final class InstanceHolder {
    private static final POSCategoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSCategoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
