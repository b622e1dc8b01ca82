/*
 * Exposes the KeyModule key string as a Dagger factory. create() returns one shared instance kept
 * in a holder class, and provide() rejects a null result from the module method.
 */
package id.co.evdavel.kios.view.depayment.inquiry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepaymentSheetVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DepaymentSheetVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DepaymentSheetVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on first use of create(), and that initialization is
   * thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DepaymentSheetVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepaymentSheetVM_HiltModules_KeyModule_ProvideFactory();
  }
}
