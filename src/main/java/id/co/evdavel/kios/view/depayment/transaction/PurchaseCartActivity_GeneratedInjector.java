/*
 * Declares the one method that fills a PurchaseCartActivity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.transaction;

public interface PurchaseCartActivity_GeneratedInjector {
  void injectPurchaseCartActivity(PurchaseCartActivity purchaseCartActivity);
}
