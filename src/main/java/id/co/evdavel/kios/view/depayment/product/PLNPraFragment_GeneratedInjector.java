/*
 * Declares the single method that injects dependencies into a PLNPraFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface PLNPraFragment_GeneratedInjector {
  void injectPLNPraFragment(PLNPraFragment pLNPraFragment);
}
