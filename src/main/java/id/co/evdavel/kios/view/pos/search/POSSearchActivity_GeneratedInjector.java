/*
 * Declares one method through which Hilt injects dependencies into a POSSearchActivity.
 */
package id.co.evdavel.kios.view.pos.search;

public interface POSSearchActivity_GeneratedInjector {
  void injectPOSSearchActivity(POSSearchActivity posSearchActivity);
}
