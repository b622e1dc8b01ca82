/*
 * Supplies the DepaymentCustomerVM key string from KeyModule.provide through one shared factory
 * instance.
 */
package id.co.evdavel.kios.view.depayment.collective.customer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentCustomerVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DepaymentCustomerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so get never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(DepaymentCustomerVM_HiltModules.KeyModule.provide());
  }

  // The holder class delays building the single factory until create first touches it, and JVM
  // class initialization makes that one-time creation thread-safe.
  private static final class InstanceHolder {
    private static final DepaymentCustomerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepaymentCustomerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
