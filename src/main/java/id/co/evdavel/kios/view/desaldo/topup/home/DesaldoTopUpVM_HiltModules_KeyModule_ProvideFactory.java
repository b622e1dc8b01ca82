/*
 * Provides the DesaldoTopUpVM key string to Dagger as a Factory. get and provide both route
 * through KeyModule.provide, and checkNotNullFromProvides fails if it returns null. Because
 * nothing is stored, create returns one shared instance, built lazily when the holder class first
 * loads.
 */
package id.co.evdavel.kios.view.desaldo.topup.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesaldoTopUpVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesaldoTopUpVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DesaldoTopUpVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DesaldoTopUpVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesaldoTopUpVM_HiltModules_KeyModule_ProvideFactory();
  }
}
