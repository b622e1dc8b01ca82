/*
 * Declares the one method through which a DepaymentNotaActivity receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.history;

public interface DepaymentNotaActivity_GeneratedInjector {
  void injectDepaymentNotaActivity(DepaymentNotaActivity depaymentNotaActivity);
}
