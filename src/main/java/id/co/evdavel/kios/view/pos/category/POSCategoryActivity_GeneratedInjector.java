/*
 * Declares the single method a Dagger component uses to inject into a POSCategoryActivity.
 */
package id.co.evdavel.kios.view.pos.category;

public interface POSCategoryActivity_GeneratedInjector {
  void injectPOSCategoryActivity(POSCategoryActivity posCategoryActivity);
}
