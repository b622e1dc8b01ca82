/*
 * Declares the method through which a SplashActivity receives its injected dependencies.
 */
package id.co.evdavel.kios.view.auth.splash;

public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
