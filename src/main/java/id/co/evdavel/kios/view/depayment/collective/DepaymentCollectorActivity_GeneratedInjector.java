/*
 * Declares the hook a component calls to fill a DepaymentCollectorActivity's fields.
 */
package id.co.evdavel.kios.view.depayment.collective;

public interface DepaymentCollectorActivity_GeneratedInjector {
  void injectDepaymentCollectorActivity(DepaymentCollectorActivity depaymentCollectorActivity);
}
