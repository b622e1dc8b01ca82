/*
 * Wraps KeyModule.provide as a Dagger factory with no state. The create method hands out a single
 * shared instance, created lazily when InstanceHolder is first loaded, and get forwards to the
 * static provide.
 */
package id.co.evdavel.kios.view.pos.stock.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSStockHistoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSStockHistoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws when the module returns null, which its constant string rules out.
    return Preconditions.checkNotNullFromProvides(POSStockHistoryVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final POSStockHistoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSStockHistoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
