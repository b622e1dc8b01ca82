/*
 * Declares the method Hilt calls to inject the fields of a DesaldoTransferSheet.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal;

public interface DesaldoTransferSheet_GeneratedInjector {
  void injectDesaldoTransferSheet(DesaldoTransferSheet desaldoTransferSheet);
}
