/*
 * Declares the one method that fills a PurchaseCartActivityV2's injected fields.
 */
package id.co.evdavel.kios.view.depayment.transaction;

public interface PurchaseCartActivityV2_GeneratedInjector {
  void injectPurchaseCartActivityV2(PurchaseCartActivityV2 purchaseCartActivityV2);
}
