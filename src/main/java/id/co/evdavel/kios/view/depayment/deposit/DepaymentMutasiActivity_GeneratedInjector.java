/*
 * Declares the one method through which a DepaymentMutasiActivity receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.deposit;

public interface DepaymentMutasiActivity_GeneratedInjector {
  void injectDepaymentMutasiActivity(DepaymentMutasiActivity depaymentMutasiActivity);
}
