/*
 * Exposes KeyModule's key string as a Factory, forwarding to the module method and rejecting null.
 */
package id.co.evdavel.kios.view.pos.report.overall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSReportAllVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Hands out one shared instance, which is enough because the factory has no fields.
   */
  public static POSReportAllVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws when the module returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSReportAllVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first uses it.
   */
  private static final class InstanceHolder {
    private static final POSReportAllVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSReportAllVM_HiltModules_KeyModule_ProvideFactory();
  }
}
