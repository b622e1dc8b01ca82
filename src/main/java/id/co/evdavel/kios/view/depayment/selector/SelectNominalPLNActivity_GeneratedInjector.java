/*
 * Declares the one method that fills a SelectNominalPLNActivity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.selector;

public interface SelectNominalPLNActivity_GeneratedInjector {
  void injectSelectNominalPLNActivity(SelectNominalPLNActivity selectNominalPLNActivity);
}
