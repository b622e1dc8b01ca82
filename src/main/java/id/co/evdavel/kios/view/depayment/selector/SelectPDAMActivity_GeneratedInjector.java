/*
 * Declares the one method that fills a SelectPDAMActivity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.selector;

public interface SelectPDAMActivity_GeneratedInjector {
  void injectSelectPDAMActivity(SelectPDAMActivity selectPDAMActivity);
}
