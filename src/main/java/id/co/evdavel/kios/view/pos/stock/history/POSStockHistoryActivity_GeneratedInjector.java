/*
 * Declares one method through which Hilt injects dependencies into a POSStockHistoryActivity.
 */
package id.co.evdavel.kios.view.pos.stock.history;

public interface POSStockHistoryActivity_GeneratedInjector {
  void injectPOSStockHistoryActivity(POSStockHistoryActivity posStockHistoryActivity);
}
