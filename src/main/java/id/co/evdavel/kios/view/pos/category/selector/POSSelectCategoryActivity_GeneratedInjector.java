/*
 * Declares the single method a Dagger component uses to inject into POSSelectCategoryActivity.
 */
package id.co.evdavel.kios.view.pos.category.selector;

public interface POSSelectCategoryActivity_GeneratedInjector {
  void injectPOSSelectCategoryActivity(POSSelectCategoryActivity posSelectCategoryActivity);
}
