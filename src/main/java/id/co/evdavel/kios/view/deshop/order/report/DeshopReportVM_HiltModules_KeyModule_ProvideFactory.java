/*
 * Supplies the KeyModule string as a Dagger Factory: get and provide both return it after a null
 * check, and create hands out one shared factory.
 */
package id.co.evdavel.kios.view.deshop.order.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopReportVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and JVM class
   * initialization runs that creation only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final DeshopReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
