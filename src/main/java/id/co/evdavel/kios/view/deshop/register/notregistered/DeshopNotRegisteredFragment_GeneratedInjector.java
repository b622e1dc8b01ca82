/*
 * Declares one method that injects dependencies into a DeshopNotRegisteredFragment.
 */
package id.co.evdavel.kios.view.deshop.register.notregistered;

public interface DeshopNotRegisteredFragment_GeneratedInjector {
  void injectDeshopNotRegisteredFragment(DeshopNotRegisteredFragment deshopNotRegisteredFragment);
}
