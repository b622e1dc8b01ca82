/*
 * Declares the one method that fills a SelectPaketDataActivity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.selector;

public interface SelectPaketDataActivity_GeneratedInjector {
  void injectSelectPaketDataActivity(SelectPaketDataActivity selectPaketDataActivity);
}
