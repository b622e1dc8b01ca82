/*
 * Declares the hook a component calls to fill a DepaymentCustomerActivityV2's fields.
 */
package id.co.evdavel.kios.view.depayment.collective.customer;

public interface DepaymentCustomerActivityV2_GeneratedInjector {
  void injectDepaymentCustomerActivityV2(DepaymentCustomerActivityV2 depaymentCustomerActivityV2);
}
