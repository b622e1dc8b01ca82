/*
 * Declares the single method that injects dependencies into a POSPaymentActivity.
 */
package id.co.evdavel.kios.view.pos.payment;

public interface POSPaymentActivity_GeneratedInjector {
  void injectPOSPaymentActivity(POSPaymentActivity posPaymentActivity);
}
