/*
 * Declares the hook Hilt calls to fill a DesaldoHistoryActivity's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.history;

public interface DesaldoHistoryActivity_GeneratedInjector {
  void injectDesaldoHistoryActivity(DesaldoHistoryActivity desaldoHistoryActivity);
}
