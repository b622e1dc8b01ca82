/*
 * Declares the method through which DeshopOrderMapActivity receives its injected members.
 */
package id.co.evdavel.kios.view.deshop.order.map;

public interface DeshopOrderMapActivity_GeneratedInjector {
  void injectDeshopOrderMapActivity(DeshopOrderMapActivity deshopOrderMapActivity);
}
