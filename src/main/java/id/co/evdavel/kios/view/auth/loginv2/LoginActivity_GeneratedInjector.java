/*
 * Declares the method through which a LoginActivity receives its injected dependencies.
 */
package id.co.evdavel.kios.view.auth.loginv2;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
