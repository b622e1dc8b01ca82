/*
 * Declares the hook Hilt calls to fill a DesaldoTopupSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.topup.home;

public interface DesaldoTopupSheet_GeneratedInjector {
  void injectDesaldoTopupSheet(DesaldoTopupSheet desaldoTopupSheet);
}
