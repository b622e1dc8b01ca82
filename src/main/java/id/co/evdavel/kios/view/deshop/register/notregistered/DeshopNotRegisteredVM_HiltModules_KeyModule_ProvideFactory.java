/*
 * Supplies the KeyModule string as a Dagger Factory: get and provide both return it after a null
 * check, and create hands out one shared factory.
 */
package id.co.evdavel.kios.view.deshop.register.notregistered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeshopNotRegisteredVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeshopNotRegisteredVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(DeshopNotRegisteredVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and JVM class
   * initialization runs that creation only once.
   */
  private static final class InstanceHolder {
    private static final DeshopNotRegisteredVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeshopNotRegisteredVM_HiltModules_KeyModule_ProvideFactory();
  }
}
