/*
 * Declares the hook Hilt calls to fill a DesaldoTopUpDetailSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.topup.detail;

public interface DesaldoTopUpDetailSheet_GeneratedInjector {
  void injectDesaldoTopUpDetailSheet(DesaldoTopUpDetailSheet desaldoTopUpDetailSheet);
}
