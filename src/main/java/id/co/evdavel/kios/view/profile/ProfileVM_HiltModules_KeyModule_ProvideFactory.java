/*
 * Wraps KeyModule.provide as a Dagger Factory of String. create hands back a single shared
 * instance, and provide fails on a null key through checkNotNullFromProvides.
 */
package id.co.evdavel.kios.view.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holding the instance here delays building it until create is first called.
   */
  private static final class InstanceHolder {
    private static final ProfileVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileVM_HiltModules_KeyModule_ProvideFactory();
  }
}
