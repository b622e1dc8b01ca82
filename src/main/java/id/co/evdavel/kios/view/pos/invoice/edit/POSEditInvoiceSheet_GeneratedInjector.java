/*
 * Declares the single method that fills a POSEditInvoiceSheet's injected members.
 */
package id.co.evdavel.kios.view.pos.invoice.edit;

public interface POSEditInvoiceSheet_GeneratedInjector {
  void injectPOSEditInvoiceSheet(POSEditInvoiceSheet posEditInvoiceSheet);
}
