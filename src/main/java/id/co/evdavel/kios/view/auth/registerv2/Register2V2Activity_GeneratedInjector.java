/*
 * Declares the method through which a Register2V2Activity receives its injected dependencies.
 */
package id.co.evdavel.kios.view.auth.registerv2;

public interface Register2V2Activity_GeneratedInjector {
    void injectRegister2V2Activity(Register2V2Activity Register2V2Activity);
}
