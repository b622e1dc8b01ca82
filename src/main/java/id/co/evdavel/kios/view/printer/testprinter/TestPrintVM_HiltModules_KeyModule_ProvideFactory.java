/*
 * Exposes KeyModule.provide to Dagger as a Factory of String. create returns one shared instance
 * kept in a holder class, and provide rejects a null key through checkNotNullFromProvides.
 */
package id.co.evdavel.kios.view.printer.testprinter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestPrintVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TestPrintVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TestPrintVM_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built only when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final TestPrintVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestPrintVM_HiltModules_KeyModule_ProvideFactory();
  }
}
