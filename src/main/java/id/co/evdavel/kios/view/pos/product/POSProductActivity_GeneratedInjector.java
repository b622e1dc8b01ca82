/*
 * Declares the method that injects dependencies into a POSProductActivity instance.
 */
package id.co.evdavel.kios.view.pos.product;

public interface POSProductActivity_GeneratedInjector {
  void injectPOSProductActivity(POSProductActivity POSProductActivity);
}
