/*
 * Declares the method through which a Register1V2Activity receives its injected dependencies.
 */
package id.co.evdavel.kios.view.auth.registerv2;

public interface Register1V2Activity_GeneratedInjector {
    void injectRegister1V2Activity(Register1V2Activity Register1V2Activity);
}
