/*
 * Creates PinPresenter objects from a PinInteractor provider and an AppSessionV2 provider. get()
 * resolves the interactor first, then the session, and newInstance passes both to the presenter
 * constructor. PinInteractor_Factory can act as the interactor provider because it implements
 * Factory.
 */
package id.co.evdavel.kios.module.pin;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class PinPresenter_Factory implements Factory<PinPresenter> {
  private final Provider<PinInteractor> interactorProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public PinPresenter_Factory(Provider<PinInteractor> interactorProvider,
      Provider<AppSessionV2> appSessionProvider) {
    this.interactorProvider = interactorProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public PinPresenter get() {
    // Both dependencies are fetched again on every call.
    return newInstance(interactorProvider.get(), appSessionProvider.get());
  }

  public static PinPresenter_Factory create(Provider<PinInteractor> interactorProvider,
      Provider<AppSessionV2> appSessionProvider) {
    return new PinPresenter_Factory(interactorProvider, appSessionProvider);
  }

  public static PinPresenter newInstance(PinInteractor interactor, AppSessionV2 appSession) {
    return new PinPresenter(interactor, appSession);
  }
}
