/*
 * Declares the method Hilt calls to inject the fields of a DeshopProductActivity.
 */
package id.co.evdavel.kios.view.deshop.category.products;

public interface DeshopProductActivity_GeneratedInjector {
  void injectDeshopProductActivity(DeshopProductActivity deshopProductActivity);
}
