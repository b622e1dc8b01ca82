/*
 * Declares the hook through which Hilt's generated component injects the fields of a
 * DeshopSearchProductActivity.
 */
package id.co.evdavel.kios.view.deshop.category.search;

public interface DeshopSearchProductActivity_GeneratedInjector {
  void injectDeshopSearchProductActivity(DeshopSearchProductActivity deshopSearchProductActivity);
}
