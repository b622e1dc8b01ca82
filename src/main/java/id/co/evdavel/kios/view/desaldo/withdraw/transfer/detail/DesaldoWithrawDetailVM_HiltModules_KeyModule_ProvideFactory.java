/*
 * Hands the DesaldoWithrawDetailVM key string to Dagger through one shared factory object that
 * delegates to KeyModule.provide.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesaldoWithrawDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesaldoWithrawDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here the module returns a
    // constant string.
    return Preconditions.checkNotNullFromProvides(DesaldoWithrawDetailVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the single instance until create first runs, with JVM class
   * initialization keeping that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DesaldoWithrawDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesaldoWithrawDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
