/*
 * Declares the hook Dagger uses to fill DesaldoBankSheet's injected fields.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.banks;

public interface DesaldoBankSheet_GeneratedInjector {
  void injectDesaldoBankSheet(DesaldoBankSheet desaldoBankSheet);
}
