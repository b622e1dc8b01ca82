/*
 * Declares the one method a Dagger component implements to inject dependencies into a
 * HomeActivity.
 */
package id.co.evdavel.kios.view.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
