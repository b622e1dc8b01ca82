/*
 * Declares the one method that fills a SelectEMoneyActivity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.selector;

public interface SelectEMoneyActivity_GeneratedInjector {
  void injectSelectEMoneyActivity(SelectEMoneyActivity selectEMoneyActivity);
}
