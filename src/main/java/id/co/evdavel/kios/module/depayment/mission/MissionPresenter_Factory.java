/*
 * Creates MissionPresenter objects from a MissionInteractor provider: get() resolves the
 * interactor and passes it to newInstance. MissionInteractor_Factory can serve as that provider
 * because it implements Factory.
 */
package id.co.evdavel.kios.module.depayment.mission;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link MissionPresenter}.
 */
public final class MissionPresenter_Factory implements Factory<MissionPresenter> {
  private final Provider<MissionInteractor> interactorProvider;

  public MissionPresenter_Factory(Provider<MissionInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MissionPresenter get() {
    // Each call builds a fresh presenter around whatever interactor the provider returns at that
    // moment.
    return newInstance(interactorProvider.get());
  }

  public static MissionPresenter_Factory create(Provider<MissionInteractor> interactorProvider) {
    return new MissionPresenter_Factory(interactorProvider);
  }

  public static MissionPresenter newInstance(MissionInteractor interactor) {
    return new MissionPresenter(interactor);
  }
}
