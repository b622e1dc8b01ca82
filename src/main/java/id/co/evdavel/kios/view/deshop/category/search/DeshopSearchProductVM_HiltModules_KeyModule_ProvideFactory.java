/*
 * Dagger factory for KeyModule.provide(). One stateless instance is shared, and the returned key
 * is passed through checkNotNullFromProvides, which throws if it is null.
 */
package id.co.evdavel.kios.view.deshop.category.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopSearchProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopSearchProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeshopSearchProductVM_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is initialized on the first create() call, so the JVM builds the shared
   * instance lazily and only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final DeshopSearchProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopSearchProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
