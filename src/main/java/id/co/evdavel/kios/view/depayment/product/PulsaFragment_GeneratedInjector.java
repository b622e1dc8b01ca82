/*
 * Declares the single method that injects dependencies into a PulsaFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface PulsaFragment_GeneratedInjector {
  void injectPulsaFragment(PulsaFragment pulsaFragment);
}
