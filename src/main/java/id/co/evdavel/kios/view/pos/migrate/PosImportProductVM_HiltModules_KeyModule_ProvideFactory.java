/*
 * Wraps PosImportProductVM's key string in a Factory. Both get and the static provide return
 * KeyModule.provide after checking it is not null.
 */
package id.co.evdavel.kios.view.pos.migrate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosImportProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single shared instance instead of allocating per call.
   */
  public static PosImportProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PosImportProductVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, lazily, when InstanceHolder is first initialized.
     */
    private static final PosImportProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PosImportProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
