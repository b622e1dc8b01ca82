/*
 * Dagger factory for the key string of POSDiscountVM. Both get and provide return
 * KeyModule.provide after a Preconditions check that throws on null. The factory is stateless, so
 * create always returns one shared instance.
 */
package id.co.evdavel.kios.view.pos.discount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSDiscountVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSDiscountVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSDiscountVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds this holder's INSTANCE on first access, so the factory is created only once
   * create is called.
   */
  private static final class InstanceHolder {
    private static final POSDiscountVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSDiscountVM_HiltModules_KeyModule_ProvideFactory();
  }
}
