/*
 * Gives a SelectNominalPLNActivity its LocalConfigPresenter. The Provider stored by the
 * constructor or create is asked for a presenter in injectMembers, and injectPresenter assigns
 * that presenter to the activity.
 */
package id.co.evdavel.kios.view.depayment.selector;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class SelectNominalPLNActivity_MembersInjector implements MembersInjector<SelectNominalPLNActivity> {
  private final Provider<LocalConfigPresenter> presenterProvider;

  public SelectNominalPLNActivity_MembersInjector(
      Provider<LocalConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectNominalPLNActivity> create(
      Provider<LocalConfigPresenter> presenterProvider) {
    return new SelectNominalPLNActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectNominalPLNActivity instance) {
    // The provider is queried at each injection rather than once at construction, so repeated
    // calls may supply different presenters.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectNominalPLNActivity instance,
      LocalConfigPresenter presenter) {
    // The direct assignment needs presenter to be visible within this package. A null argument is
    // stored unchanged.
    instance.presenter = presenter;
  }
}
