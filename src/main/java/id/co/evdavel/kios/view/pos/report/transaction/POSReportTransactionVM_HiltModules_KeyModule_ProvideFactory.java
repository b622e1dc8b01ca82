/*
 * Exposes KeyModule's key string as a Factory, delegating to the module method and rejecting a
 * null return.
 */
package id.co.evdavel.kios.view.pos.report.transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSReportTransactionVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance, which works because the factory keeps no state between calls.
   */
  public static POSReportTransactionVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSReportTransactionVM_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder postpones constructing INSTANCE until create first reaches it.
   */
  private static final class InstanceHolder {
    private static final POSReportTransactionVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSReportTransactionVM_HiltModules_KeyModule_ProvideFactory();
  }
}
