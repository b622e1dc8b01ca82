/*
 * Supplies a SelectNominalPulsaActivity with its LocalConfigPresenter. injectMembers fetches a
 * presenter from the held Provider and hands it to the static injectPresenter, which callers may
 * also use directly with a presenter of their own.
 */
package id.co.evdavel.kios.view.depayment.selector;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class SelectNominalPulsaActivity_MembersInjector implements MembersInjector<SelectNominalPulsaActivity> {
  private final Provider<LocalConfigPresenter> presenterProvider;

  public SelectNominalPulsaActivity_MembersInjector(
      Provider<LocalConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectNominalPulsaActivity> create(
      Provider<LocalConfigPresenter> presenterProvider) {
    return new SelectNominalPulsaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectNominalPulsaActivity instance) {
    // The presenter is fetched at this point, so the provider must be ready to produce one
    // whenever injection happens.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectNominalPulsaActivity instance,
      LocalConfigPresenter presenter) {
    // This overwrites the field without any check, so the last injection wins.
    instance.presenter = presenter;
  }
}
