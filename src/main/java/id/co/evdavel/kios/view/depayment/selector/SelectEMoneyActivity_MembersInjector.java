/*
 * Puts a LocalConfigPresenter into a SelectEMoneyActivity. create wraps a Provider, and
 * injectMembers takes one presenter from it and passes it to injectPresenter, which writes the
 * activity's field.
 */
package id.co.evdavel.kios.view.depayment.selector;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class SelectEMoneyActivity_MembersInjector implements MembersInjector<SelectEMoneyActivity> {
  private final Provider<LocalConfigPresenter> presenterProvider;

  public SelectEMoneyActivity_MembersInjector(Provider<LocalConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectEMoneyActivity> create(
      Provider<LocalConfigPresenter> presenterProvider) {
    return new SelectEMoneyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectEMoneyActivity instance) {
    // get() runs again on every call, so a second injection sets whatever presenter the provider
    // gives next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectEMoneyActivity instance,
      LocalConfigPresenter presenter) {
    // This is a plain field write from the same package, so presenter cannot be private. It
    // replaces any earlier value.
    instance.presenter = presenter;
  }
}
