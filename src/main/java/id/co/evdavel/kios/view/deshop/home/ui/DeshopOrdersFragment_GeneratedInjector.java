/*
 * Declares the hook through which Hilt's generated component injects the fields of a
 * DeshopOrdersFragment.
 */
package id.co.evdavel.kios.view.deshop.home.ui;

public interface DeshopOrdersFragment_GeneratedInjector {
  void injectDeshopOrdersFragment(DeshopOrdersFragment deshopOrdersFragment);
}
