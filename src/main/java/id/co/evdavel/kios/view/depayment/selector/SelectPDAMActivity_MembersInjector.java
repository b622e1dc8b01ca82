/*
 * Sets the LocalConfigPresenter of a SelectPDAMActivity. The single Provider field is read in
 * injectMembers, and its result goes to injectPresenter, which assigns the activity's
 * package-visible field.
 */
package id.co.evdavel.kios.view.depayment.selector;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class SelectPDAMActivity_MembersInjector implements MembersInjector<SelectPDAMActivity> {
  private final Provider<LocalConfigPresenter> presenterProvider;

  public SelectPDAMActivity_MembersInjector(Provider<LocalConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectPDAMActivity> create(
      Provider<LocalConfigPresenter> presenterProvider) {
    return new SelectPDAMActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPDAMActivity instance) {
    // Each call pulls a new value from the provider. Whether that is the same presenter as before
    // depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectPDAMActivity instance,
      LocalConfigPresenter presenter) {
    // The field must not be private, because it is assigned from outside the activity class.
    instance.presenter = presenter;
  }
}
