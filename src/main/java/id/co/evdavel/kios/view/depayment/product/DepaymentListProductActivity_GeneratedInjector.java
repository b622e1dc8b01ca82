/*
 * Declares the single method that injects dependencies into a DepaymentListProductActivity.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface DepaymentListProductActivity_GeneratedInjector {
  void injectDepaymentListProductActivity(
      DepaymentListProductActivity depaymentListProductActivity);
}
