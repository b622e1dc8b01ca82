/*
 * Declares the single method that injects dependencies into a PdamFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface PdamFragment_GeneratedInjector {
  void injectPdamFragment(PdamFragment pdamFragment);
}
