/*
 * Declares the one method through which a Dagger component injects a POSProductHomeFragment.
 */
package id.co.evdavel.kios.view.pos.home.pages;

public interface POSProductHomeFragment_GeneratedInjector {
  void injectPOSProductHomeFragment(POSProductHomeFragment posProductHomeFragment);
}
