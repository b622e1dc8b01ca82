/*
 * Injects a LocalConfigPresenter into a SelectVoucherV2Activity. A stored Provider is asked for
 * the presenter in injectMembers, and injectPresenter copies that reference into the activity's
 * field.
 */
package id.co.evdavel.kios.view.depayment.selector;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class SelectVoucherV2Activity_MembersInjector implements MembersInjector<SelectVoucherV2Activity> {
  private final Provider<LocalConfigPresenter> presenterProvider;

  public SelectVoucherV2Activity_MembersInjector(
      Provider<LocalConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectVoucherV2Activity> create(
      Provider<LocalConfigPresenter> presenterProvider) {
    return new SelectVoucherV2Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectVoucherV2Activity instance) {
    // get() happens on every injectMembers call, so reuse of one presenter across activities
    // depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectVoucherV2Activity instance,
      LocalConfigPresenter presenter) {
    // This writes the field from this package, which is why presenter cannot be private in the
    // activity.
    instance.presenter = presenter;
  }
}
