/*
 * Declares the single method that injects dependencies into a PaketDataFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface PaketDataFragment_GeneratedInjector {
  void injectPaketDataFragment(PaketDataFragment paketDataFragment);
}
