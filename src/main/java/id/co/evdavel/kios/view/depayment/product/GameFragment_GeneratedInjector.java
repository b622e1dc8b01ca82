/*
 * Declares the single method that injects dependencies into a GameFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface GameFragment_GeneratedInjector {
  void injectGameFragment(GameFragment gameFragment);
}
