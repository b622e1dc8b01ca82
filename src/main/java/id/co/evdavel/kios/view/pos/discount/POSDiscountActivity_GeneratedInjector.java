/*
 * Declares the single method a Dagger component uses to inject into POSDiscountActivity.
 */
package id.co.evdavel.kios.view.pos.discount;

public interface POSDiscountActivity_GeneratedInjector {
  void injectPOSDiscountActivity(POSDiscountActivity posDiscountActivity);
}
