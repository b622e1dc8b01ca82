/*
 * Wraps KeyModule's POSCartVM key string in a Dagger Factory. The factory is stateless, so
 * create() always returns a single shared instance.
 */
package id.co.evdavel.kios.view.pos.cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class POSCartVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSCartVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yields null, so a null key never
    // reaches Dagger.
    return Preconditions.checkNotNullFromProvides(POSCartVM_HiltModules.KeyModule.provide());
  }

  // The holder class defers creating INSTANCE until create() first reads it.
  private static final class InstanceHolder {
    private static final POSCartVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSCartVM_HiltModules_KeyModule_ProvideFactory();
  }
}
