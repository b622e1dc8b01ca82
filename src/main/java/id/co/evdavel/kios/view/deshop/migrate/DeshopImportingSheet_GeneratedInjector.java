/*
 * Declares the method through which DeshopImportingSheet receives its injected members.
 */
package id.co.evdavel.kios.view.deshop.migrate;

public interface DeshopImportingSheet_GeneratedInjector {
  void injectDeshopImportingSheet(DeshopImportingSheet deshopImportingSheet);
}
