/*
 * Declares the one method through which a ConfirmGameSheet receives its dependencies.
 */
package id.co.evdavel.kios.view.depayment.game;

public interface ConfirmGameSheet_GeneratedInjector {
  void injectConfirmGameSheet(ConfirmGameSheet confirmGameSheet);
}
