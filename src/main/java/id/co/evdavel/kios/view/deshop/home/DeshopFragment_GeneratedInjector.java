/*
 * Declares the hook through which Hilt's generated component injects the fields of a
 * DeshopFragment.
 */
package id.co.evdavel.kios.view.deshop.home;

public interface DeshopFragment_GeneratedInjector {
  void injectDeshopFragment(DeshopFragment deshopFragment);
}
