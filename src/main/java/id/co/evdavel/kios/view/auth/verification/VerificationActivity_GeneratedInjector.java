/*
 * Declares the method through which a VerificationActivity receives its injected dependencies.
 */
package id.co.evdavel.kios.view.auth.verification;

public interface VerificationActivity_GeneratedInjector {
    void injectVerificationActivity(VerificationActivity verificationActivity);
}
