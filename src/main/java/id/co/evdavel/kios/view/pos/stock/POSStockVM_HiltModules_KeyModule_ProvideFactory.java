/*
 * Wraps KeyModule.provide as a Dagger factory with no state. The create method returns one shared
 * instance that the JVM initialises lazily in InstanceHolder, and get simply calls the static
 * provide.
 */
package id.co.evdavel.kios.view.pos.stock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSStockVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSStockVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module yields null, which its literal return value prevents.
    return Preconditions.checkNotNullFromProvides(POSStockVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final POSStockVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSStockVM_HiltModules_KeyModule_ProvideFactory();
  }
}
