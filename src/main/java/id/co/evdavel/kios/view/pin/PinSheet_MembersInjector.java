/*
 * Sets the presenter field of an existing PinSheet to a PinPresenter from a provider.
 * injectMembers resolves the provider once per call and delegates to injectPresenter, which
 * callers may also use directly with a presenter they already hold.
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
public final class PinSheet_MembersInjector implements MembersInjector<PinSheet> {
  private final Provider<PinPresenter> presenterProvider;

  public PinSheet_MembersInjector(Provider<PinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinSheet> create(Provider<PinPresenter> presenterProvider) {
    return new PinSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PinSheet instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PinSheet instance, PinPresenter presenter) {
    // The field must not be private for this assignment to compile. Injecting twice replaces the
    // first presenter.
    instance.presenter = presenter;
  }
}
