/*
 * Declares the method through which DeshopImportProductsActivity receives its injected members.
 */
package id.co.evdavel.kios.view.deshop.migrate;

public interface DeshopImportProductsActivity_GeneratedInjector {
  void injectDeshopImportProductsActivity(DeshopImportProductsActivity deshopImportProductsActivity);
}
