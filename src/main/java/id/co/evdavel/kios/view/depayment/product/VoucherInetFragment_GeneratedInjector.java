/*
 * Declares the single method that injects dependencies into a VoucherInetFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface VoucherInetFragment_GeneratedInjector {
  void injectVoucherInetFragment(VoucherInetFragment voucherInetFragment);
}
