/*
 * Injects a DepaymentCollectivePresenter into a DepaymentCollectorActivity. The Provider passed to
 * create is kept, and injectMembers takes one value from it and hands it to injectPresenter, which
 * assigns the field.
 */
package id.co.evdavel.kios.view.depayment.collective;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.collective.DepaymentCollectivePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentCollectorActivity_MembersInjector implements MembersInjector<DepaymentCollectorActivity> {
  private final Provider<DepaymentCollectivePresenter> presenterProvider;

  public DepaymentCollectorActivity_MembersInjector(
      Provider<DepaymentCollectivePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepaymentCollectorActivity> create(
      Provider<DepaymentCollectivePresenter> presenterProvider) {
    return new DepaymentCollectorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepaymentCollectorActivity instance) {
    // Calling injectMembers again overwrites the presenter with whatever the Provider returns
    // next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DepaymentCollectorActivity instance,
      DepaymentCollectivePresenter presenter) {
    instance.presenter = presenter;
  }
}
