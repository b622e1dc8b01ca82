/*
 * Hands the DesaldoBanksVM key string to Dagger through one shared factory object that delegates
 * to KeyModule.provide.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.banks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesaldoBanksVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesaldoBanksVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DesaldoBanksVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the single instance until create first runs, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final DesaldoBanksVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesaldoBanksVM_HiltModules_KeyModule_ProvideFactory();
  }
}
