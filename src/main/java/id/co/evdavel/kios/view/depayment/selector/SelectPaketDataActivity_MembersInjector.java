/*
 * Fills a SelectPaketDataActivity's LocalConfigPresenter. create and the constructor store a
 * Provider. injectMembers obtains one presenter from it, and injectPresenter performs the actual
 * field assignment.
 */
package id.co.evdavel.kios.view.depayment.selector;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class SelectPaketDataActivity_MembersInjector implements MembersInjector<SelectPaketDataActivity> {
  private final Provider<LocalConfigPresenter> presenterProvider;

  public SelectPaketDataActivity_MembersInjector(Provider<LocalConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectPaketDataActivity> create(
      Provider<LocalConfigPresenter> presenterProvider) {
    return new SelectPaketDataActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPaketDataActivity instance) {
    // The presenter comes from the provider at injection time, not when this injector is built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectPaketDataActivity instance,
      LocalConfigPresenter presenter) {
    // The value is assigned as given, null included, and replaces whatever the field held before.
    instance.presenter = presenter;
  }
}
