/*
 * Declares the one method through which a DepaymentDetailDepositActivity receives its
 * dependencies.
 */
package id.co.evdavel.kios.view.depayment.deposit;

public interface DepaymentDetailDepositActivity_GeneratedInjector {
  void injectDepaymentDetailDepositActivity(
      DepaymentDetailDepositActivity depaymentDetailDepositActivity);
}
