/*
 * Declares the method Hilt calls to inject the fields of a DeshopCategoryActivity.
 */
package id.co.evdavel.kios.view.deshop.category;

public interface DeshopCategoryActivity_GeneratedInjector {
  void injectDeshopCategoryActivity(DeshopCategoryActivity deshopCategoryActivity);
}
