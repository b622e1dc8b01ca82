/*
 * Declares the hook a component calls to fill a DepaymentCartActivity's fields.
 */
package id.co.evdavel.kios.view.depayment.cart;

public interface DepaymentCartActivity_GeneratedInjector {
  void injectDepaymentCartActivity(DepaymentCartActivity depaymentCartActivity);
}
