/*
 * Dagger factory for the key string of POSSelectCategoryVM. The get and provide methods return
 * KeyModule.provide, passed through a Preconditions check that throws when it is null. Because the
 * factory has no fields, create always returns one shared instance.
 */
package id.co.evdavel.kios.view.pos.category.selector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSSelectCategoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSSelectCategoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSSelectCategoryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized lazily on its first access, so INSTANCE exists only once create has
   * been called.
   */
  private static final class InstanceHolder {
    private static final POSSelectCategoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSSelectCategoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
