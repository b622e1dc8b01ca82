/*
 * Wraps KeyModule.provide as a Dagger factory with no state. The create method returns one shared
 * instance, built lazily through InstanceHolder, and get calls the static provide.
 */
package id.co.evdavel.kios.view.pos.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSSyncVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSSyncVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws on a null result, which the literal string returned makes impossible.
    return Preconditions.checkNotNullFromProvides(POSSyncVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final POSSyncVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSSyncVM_HiltModules_KeyModule_ProvideFactory();
  }
}
