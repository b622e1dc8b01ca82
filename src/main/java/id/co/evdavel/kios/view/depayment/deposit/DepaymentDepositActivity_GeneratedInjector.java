/*
 * Declares the one method through which a DepaymentDepositActivity receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.deposit;

public interface DepaymentDepositActivity_GeneratedInjector {
  void injectDepaymentDepositActivity(
      DepaymentDepositActivity depaymentDepositActivity);
}
