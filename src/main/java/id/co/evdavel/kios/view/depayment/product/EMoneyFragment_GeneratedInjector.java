/*
 * Declares the single method that injects dependencies into an EMoneyFragment.
 */
package id.co.evdavel.kios.view.depayment.product;

public interface EMoneyFragment_GeneratedInjector {
  void injectEMoneyFragment(EMoneyFragment eMoneyFragment);
}
