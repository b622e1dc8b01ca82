/*
 * Supplies AreaPresenter objects to Dagger by pulling an AreaInteractor from its provider on each
 * get and passing it to newInstance; create and the public constructor both only store that
 * provider.
 */
package id.co.evdavel.kios.module.area;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaPresenter_Factory implements Factory<AreaPresenter> {
  private final Provider<AreaInteractor> interactorProvider;

  public AreaPresenter_Factory(Provider<AreaInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AreaPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static AreaPresenter_Factory create(Provider<AreaInteractor> interactorProvider) {
    return new AreaPresenter_Factory(interactorProvider);
  }

  public static AreaPresenter newInstance(AreaInteractor interactor) {
    return new AreaPresenter(interactor);
  }
}
