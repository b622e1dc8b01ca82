/*
 * Supplies the DeshopImportProductVM key string to Dagger. Both get() and provide() delegate to
 * KeyModule.provide(), and checkNotNullFromProvides rejects a null result.
 */
package id.co.evdavel.kios.view.deshop.migrate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopImportProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopImportProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopImportProductVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the one shared factory until create() first runs, and JVM
   * class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final DeshopImportProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopImportProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
