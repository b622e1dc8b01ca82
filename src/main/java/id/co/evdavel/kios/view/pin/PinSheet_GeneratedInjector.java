/*
 * Declares the one method a Dagger component implements to inject a PinSheet.
 */
package id.co.evdavel.kios.view.pin;

public interface PinSheet_GeneratedInjector {
  void injectPinSheet(PinSheet pinSheet);
}
