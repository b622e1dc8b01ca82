/*
 * Declares the hook Hilt calls to fill a DesaldoAddAccountSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.addaccount;

public interface DesaldoAddAccountSheet_GeneratedInjector {
  void injectDesaldoAddAccountSheet(DesaldoAddAccountSheet desaldoAddAccountSheet);
}
