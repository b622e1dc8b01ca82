/*
 * Declares the hook Dagger uses to fill DesaldoConfirmTransferSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer;

public interface DesaldoConfirmTransferSheet_GeneratedInjector {
  void injectDesaldoConfirmTransferSheet(DesaldoConfirmTransferSheet desaldoConfirmTransferSheet);
}
