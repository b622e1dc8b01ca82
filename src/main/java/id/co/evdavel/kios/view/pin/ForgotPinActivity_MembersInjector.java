/*
 * Fills the presenter field of an already created ForgotPinActivity with a PinPresenter taken from
 * a provider. injectMembers fetches a presenter on every call and passes it to the static
 * injectPresenter, which assigns the field directly.
 */
package id.co.evdavel.kios.view.pin;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.pin.PinPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForgotPinActivity_MembersInjector implements MembersInjector<ForgotPinActivity> {
  private final Provider<PinPresenter> presenterProvider;

  public ForgotPinActivity_MembersInjector(Provider<PinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPinActivity> create(Provider<PinPresenter> presenterProvider) {
    return new ForgotPinActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPinActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgotPinActivity instance, PinPresenter presenter) {
    // A direct field write means the field cannot be private, and any earlier value is
    // overwritten.
    instance.presenter = presenter;
  }
}
