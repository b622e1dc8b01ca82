/*
 * Exposes POSMenuVM's key string as a Factory. get and the static provide both return
 * KeyModule.provide after a non-null check.
 */
package id.co.evdavel.kios.view.pos.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSMenuVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one shared instance in InstanceHolder rather than allocating a new one.
   */
  public static POSMenuVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSMenuVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched, so class initialization builds it once and
     * only on demand.
     */
    private static final POSMenuVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSMenuVM_HiltModules_KeyModule_ProvideFactory();
  }
}
