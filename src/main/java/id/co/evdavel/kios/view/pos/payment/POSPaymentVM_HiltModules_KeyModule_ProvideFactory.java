/*
 * Serves POSPaymentVM's key string through a Factory. get and the static provide both return
 * KeyModule.provide after a non-null check.
 */
package id.co.evdavel.kios.view.pos.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSPaymentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one shared instance held in InstanceHolder.
   */
  public static POSPaymentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSPaymentVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, on first access to InstanceHolder, through class loading.
     */
    private static final POSPaymentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSPaymentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
