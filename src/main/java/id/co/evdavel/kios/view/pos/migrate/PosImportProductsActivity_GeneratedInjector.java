/*
 * Declares the single method that injects dependencies into a PosImportProductsActivity.
 */
package id.co.evdavel.kios.view.pos.migrate;

public interface PosImportProductsActivity_GeneratedInjector {
  void injectPosImportProductsActivity(PosImportProductsActivity posImportProductsActivity);
}
