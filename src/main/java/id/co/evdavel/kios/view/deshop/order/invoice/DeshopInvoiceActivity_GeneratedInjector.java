/*
 * Declares the method through which DeshopInvoiceActivity receives its injected members.
 */
package id.co.evdavel.kios.view.deshop.order.invoice;

public interface DeshopInvoiceActivity_GeneratedInjector {
  void injectDeshopInvoiceActivity(DeshopInvoiceActivity deshopInvoiceActivity);
}
