/*
 * Sets the DepaymentCollectivePresenter field of an AddCollectorActivity from a stored Provider,
 * fetching a value on every injectMembers call.
 */
package id.co.evdavel.kios.view.depayment.collective;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.collective.DepaymentCollectivePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCollectorActivity_MembersInjector implements MembersInjector<AddCollectorActivity> {
  private final Provider<DepaymentCollectivePresenter> presenterProvider;

  public AddCollectorActivity_MembersInjector(
      Provider<DepaymentCollectivePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCollectorActivity> create(
      Provider<DepaymentCollectivePresenter> presenterProvider) {
    return new AddCollectorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCollectorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // Writes the given presenter straight into the activity's package-visible field with no null
  // check. This lets a caller set it without going through a Provider.
  public static void injectPresenter(AddCollectorActivity instance,
      DepaymentCollectivePresenter presenter) {
    instance.presenter = presenter;
  }
}
