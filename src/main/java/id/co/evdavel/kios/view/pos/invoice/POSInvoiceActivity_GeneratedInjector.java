/*
 * Declares the one method through which a Dagger component injects a POSInvoiceActivity.
 */
package id.co.evdavel.kios.view.pos.invoice;

public interface POSInvoiceActivity_GeneratedInjector {
  void injectPOSInvoiceActivity(POSInvoiceActivity posInvoiceActivity);
}
