/*
 * Declares the hook a component calls to fill a DepaymentFragment's fields.
 */
package id.co.evdavel.kios.view.depayment;

public interface DepaymentFragment_GeneratedInjector {
  void injectDepaymentFragment(DepaymentFragment depaymentFragment);
}
