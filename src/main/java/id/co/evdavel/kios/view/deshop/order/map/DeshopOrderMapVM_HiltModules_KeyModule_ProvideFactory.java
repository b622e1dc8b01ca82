/*
 * Supplies the DeshopOrderMapVM key string to Dagger. Both get() and provide() delegate to
 * KeyModule.provide(), and checkNotNullFromProvides rejects a null result.
 */
package id.co.evdavel.kios.view.deshop.order.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopOrderMapVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopOrderMapVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopOrderMapVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the one shared factory until create() first runs, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final DeshopOrderMapVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopOrderMapVM_HiltModules_KeyModule_ProvideFactory();
  }
}
