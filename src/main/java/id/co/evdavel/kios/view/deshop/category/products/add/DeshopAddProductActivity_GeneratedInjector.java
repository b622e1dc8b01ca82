/*
 * Declares the method Hilt calls to inject the fields of a DeshopAddProductActivity.
 */
package id.co.evdavel.kios.view.deshop.category.products.add;

public interface DeshopAddProductActivity_GeneratedInjector {
  void injectDeshopAddProductActivity(DeshopAddProductActivity deshopAddProductActivity);
}
