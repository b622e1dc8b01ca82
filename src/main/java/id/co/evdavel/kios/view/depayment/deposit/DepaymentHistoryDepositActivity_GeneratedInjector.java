/*
 * Declares the one method through which a DepaymentHistoryDepositActivity receives its
 * dependencies.
 */
package id.co.evdavel.kios.view.depayment.deposit;

public interface DepaymentHistoryDepositActivity_GeneratedInjector {
  void injectDepaymentHistoryDepositActivity(
      DepaymentHistoryDepositActivity depaymentHistoryDepositActivity);
}
