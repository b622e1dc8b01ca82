/*
 * Supplies SplashVM instances. get() takes the Application and an AuthRepository from its
 * providers and passes them to newInstance, which calls the SplashVM constructor. create() wraps
 * the two providers.
 */
package id.co.evdavel.kios.view.auth.splash;

import android.app.Application;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.auth.AuthRepository;

import javax.inject.Provider;

public final class SplashVM_Factory implements Factory<SplashVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthRepository> repositoryProvider;

  public SplashVM_Factory(Provider<Application> applicationProvider,
      Provider<AuthRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashVM get() {
    // The Application is resolved before the repository, matching the constructor parameter order.
    // Each call yields a new SplashVM.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static SplashVM_Factory create(Provider<Application> applicationProvider,
      Provider<AuthRepository> repositoryProvider) {
    return new SplashVM_Factory(applicationProvider, repositoryProvider);
  }

  public static SplashVM newInstance(Application application, AuthRepository repository) {
    return new SplashVM(application, repository);
  }
}
