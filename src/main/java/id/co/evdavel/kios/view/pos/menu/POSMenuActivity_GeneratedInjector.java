/*
 * Declares the single method that injects dependencies into a POSMenuActivity.
 */
package id.co.evdavel.kios.view.pos.menu;

public interface POSMenuActivity_GeneratedInjector {
  void injectPOSMenuActivity(POSMenuActivity posMenuActivity);
}
