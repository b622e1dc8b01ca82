/*
 * Declares the one method a Dagger component implements to inject a POSCartActivity.
 */
package id.co.evdavel.kios.view.pos.cart;

public interface POSCartActivity_GeneratedInjector {
  void injectPOSCartActivity(POSCartActivity posCartActivity);
}
