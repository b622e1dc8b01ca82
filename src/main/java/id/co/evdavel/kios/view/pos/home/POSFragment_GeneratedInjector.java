/*
 * Declares the one method through which a Dagger component injects a POSFragment.
 */
package id.co.evdavel.kios.view.pos.home;

public interface POSFragment_GeneratedInjector {
  void injectPOSFragment(POSFragment posFragment);
}
