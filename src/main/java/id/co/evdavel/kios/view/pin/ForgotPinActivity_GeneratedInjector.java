/*
 * Declares the one method a Dagger component implements to inject a ForgotPinActivity.
 */
package id.co.evdavel.kios.view.pin;

public interface ForgotPinActivity_GeneratedInjector {
  void injectForgotPinActivity(ForgotPinActivity forgotPinActivity);
}
