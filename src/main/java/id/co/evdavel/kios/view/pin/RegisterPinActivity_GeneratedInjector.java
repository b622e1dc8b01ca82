/*
 * Declares the one method a Dagger component implements to inject a RegisterPinActivity.
 */
package id.co.evdavel.kios.view.pin;

public interface RegisterPinActivity_GeneratedInjector {
  void injectRegisterPinActivity(RegisterPinActivity registerPinActivity);
}
