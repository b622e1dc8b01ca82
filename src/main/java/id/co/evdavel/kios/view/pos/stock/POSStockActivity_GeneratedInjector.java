/*
 * Declares one method through which Hilt injects dependencies into a POSStockActivity.
 */
package id.co.evdavel.kios.view.pos.stock;

public interface POSStockActivity_GeneratedInjector {
  void injectPOSStockActivity(POSStockActivity posStockActivity);
}
