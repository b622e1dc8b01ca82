/*
 * Declares the method through which DeshopOrderActivity receives its injected members.
 */
package id.co.evdavel.kios.view.deshop.order;

public interface DeshopOrderActivity_GeneratedInjector {
  void injectDeshopOrderActivity(DeshopOrderActivity deshopOrderActivity);
}
