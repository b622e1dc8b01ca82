/*
 * Declares the hook Dagger uses to fill DesaldoWithdrawSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.home;

public interface DesaldoWithdrawSheet_GeneratedInjector {
  void injectDesaldoWithdrawSheet(DesaldoWithdrawSheet desaldoWithdrawSheet);
}
