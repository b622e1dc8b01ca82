/*
 * Injects two fields of an existing RegisterPinActivity: a PinPresenter and an AppSessionV2, each
 * drawn from its own provider. injectMembers resolves the providers one after another and hands
 * each value to a static setter that writes the field directly. The setters can also be called
 * alone to set a single field.
 */
package id.co.evdavel.kios.view.pin;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.module.pin.PinPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegisterPinActivity_MembersInjector implements MembersInjector<RegisterPinActivity> {
  private final Provider<PinPresenter> presenterProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public RegisterPinActivity_MembersInjector(Provider<PinPresenter> presenterProvider,
      Provider<AppSessionV2> appSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.appSessionProvider = appSessionProvider;
  }

  public static MembersInjector<RegisterPinActivity> create(
      Provider<PinPresenter> presenterProvider, Provider<AppSessionV2> appSessionProvider) {
    return new RegisterPinActivity_MembersInjector(presenterProvider, appSessionProvider);
  }

  @Override
  public void injectMembers(RegisterPinActivity instance) {
    // Presenter is set before the app session. Each provider is resolved at this moment, so a
    // failing provider leaves the later field unset.
    injectPresenter(instance, presenterProvider.get());
    injectAppSession(instance, appSessionProvider.get());
  }

  public static void injectPresenter(RegisterPinActivity instance, PinPresenter presenter) {
    instance.presenter = presenter;
  }

  // Plain field assignment. Any value set earlier is overwritten.
  public static void injectAppSession(RegisterPinActivity instance, AppSessionV2 appSession) {
    instance.appSession = appSession;
  }
}
