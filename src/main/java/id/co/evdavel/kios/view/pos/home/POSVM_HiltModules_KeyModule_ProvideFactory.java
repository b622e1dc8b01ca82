/*
 * Exposes the POSVM class-name string from POSVM_HiltModules.KeyModule as a Dagger Factory, shared
 * through one lazily created instance.
 */
package id.co.evdavel.kios.view.pos.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first access, so every create call returns the same
    // stateless factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final POSVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSVM_HiltModules_KeyModule_ProvideFactory();
  }
}
