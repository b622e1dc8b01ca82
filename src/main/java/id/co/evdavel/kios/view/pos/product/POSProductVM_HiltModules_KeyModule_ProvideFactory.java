/*
 * Exposes KeyModule's key string as a Factory, delegating to the module and rejecting a null
 * result.
 */
package id.co.evdavel.kios.view.pos.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single shared instance, since the factory holds no state.
   */
  public static POSProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSProductVM_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers creating INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final POSProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
