/*
 * Declares the one method through which a BuyGameActivity receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.game;

public interface BuyGameActivity_GeneratedInjector {
  void injectBuyGameActivity(BuyGameActivity buyGameActivity);
}
