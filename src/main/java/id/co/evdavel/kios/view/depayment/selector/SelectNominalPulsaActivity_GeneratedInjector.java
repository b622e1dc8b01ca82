/*
 * Declares the one method that fills a SelectNominalPulsaActivity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.selector;

public interface SelectNominalPulsaActivity_GeneratedInjector {
  void injectSelectNominalPulsaActivity(SelectNominalPulsaActivity selectNominalPulsaActivity);
}
