/*
 * Declares the single method that injects dependencies into a PascaBayarFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface PascaBayarFragment_GeneratedInjector {
  void injectPascaBayarFragment(PascaBayarFragment pascaBayarFragment);
}
