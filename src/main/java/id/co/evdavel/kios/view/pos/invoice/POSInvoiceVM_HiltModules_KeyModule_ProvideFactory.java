/*
 * Exposes the POSInvoiceVM class-name string from POSInvoiceVM_HiltModules.KeyModule as a Dagger
 * Factory through one shared, lazily created instance.
 */
package id.co.evdavel.kios.view.pos.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSInvoiceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSInvoiceVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded on first use, so repeated create calls return the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSInvoiceVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final POSInvoiceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSInvoiceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
