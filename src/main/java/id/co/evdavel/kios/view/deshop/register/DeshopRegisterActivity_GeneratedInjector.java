/*
 * Declares one method that injects dependencies into a DeshopRegisterActivity.
 */
package id.co.evdavel.kios.view.deshop.register;

public interface DeshopRegisterActivity_GeneratedInjector {
  void injectDeshopRegisterActivity(DeshopRegisterActivity deshopRegisterActivity);
}
