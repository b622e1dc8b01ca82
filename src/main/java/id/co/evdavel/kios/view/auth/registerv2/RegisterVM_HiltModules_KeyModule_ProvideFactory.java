/*
 * Exposes RegisterVM's key string as a Dagger Factory. get() and provide() both return
 * KeyModule.provide() after a null check, and create() hands out one shared instance.
 */
package id.co.evdavel.kios.view.auth.registerv2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegisterVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. The constant string here
    // is never null.
    return Preconditions.checkNotNullFromProvides(RegisterVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final RegisterVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterVM_HiltModules_KeyModule_ProvideFactory();
  }
}
