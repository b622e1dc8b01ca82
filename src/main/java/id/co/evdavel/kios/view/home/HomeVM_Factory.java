/*
 * Supplies HomeVM view models to Dagger from a HomeRepository, an AuthSessionV2 and an
 * AppSessionV2. create() wraps the providers once. Each later get() resolves all three again and
 * builds a new HomeVM. newInstance does the same construction from values the caller already
 * holds.
 */
package id.co.evdavel.kios.view.home;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.data.session.AuthSessionV2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeVM_Factory implements Factory<HomeVM> {
  private final Provider<HomeRepository> repositoryProvider;

  private final Provider<AuthSessionV2> authSessionProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public HomeVM_Factory(Provider<HomeRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider, Provider<AppSessionV2> appSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authSessionProvider = authSessionProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public HomeVM get() {
    // Argument order must match the HomeVM constructor: repository, then auth session, then app
    // session. Swapping the two session providers would not compile, because their types differ.
    return newInstance(repositoryProvider.get(), authSessionProvider.get(), appSessionProvider.get());
  }

  public static HomeVM_Factory create(Provider<HomeRepository> repositoryProvider,
      Provider<AuthSessionV2> authSessionProvider, Provider<AppSessionV2> appSessionProvider) {
    return new HomeVM_Factory(repositoryProvider, authSessionProvider, appSessionProvider);
  }

  // Takes ready values, so no provider lookup happens here.
  public static HomeVM newInstance(HomeRepository repository, AuthSessionV2 authSession,
      AppSessionV2 appSession) {
    return new HomeVM(repository, authSession, appSession);
  }
}
