/*
 * Declares the one method through which a DepaymentTopUpSheet receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.deposit;

public interface DepaymentTopUpSheet_GeneratedInjector {
  void injectDepaymentTopUpSheet(DepaymentTopUpSheet depaymentTopUpSheet);
}
