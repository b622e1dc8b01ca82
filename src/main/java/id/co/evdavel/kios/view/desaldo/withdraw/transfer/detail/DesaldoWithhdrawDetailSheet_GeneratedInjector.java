/*
 * Declares the hook Dagger uses to fill DesaldoWithhdrawDetailSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail;

public interface DesaldoWithhdrawDetailSheet_GeneratedInjector {
  void injectDesaldoWithhdrawDetailSheet(DesaldoWithhdrawDetailSheet desaldoWithhdrawDetailSheet);
}
