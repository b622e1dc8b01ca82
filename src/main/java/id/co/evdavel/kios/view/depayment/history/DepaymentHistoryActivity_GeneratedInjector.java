/*
 * Declares the one method through which a DepaymentHistoryActivity receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.history;

public interface DepaymentHistoryActivity_GeneratedInjector {
  void injectDepaymentHistoryActivity(DepaymentHistoryActivity depaymentHistoryActivity);
}
