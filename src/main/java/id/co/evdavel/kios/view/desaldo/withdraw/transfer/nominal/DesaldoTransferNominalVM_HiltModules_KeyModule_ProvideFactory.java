/*
 * Wraps KeyModule.provide as a Dagger Factory of String, and get() and the static provide() return
 * the same key.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesaldoTransferNominalVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesaldoTransferNominalVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DesaldoTransferNominalVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create() call, so the single shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DesaldoTransferNominalVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesaldoTransferNominalVM_HiltModules_KeyModule_ProvideFactory();
  }
}
