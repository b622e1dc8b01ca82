/*
 * Supplies PinInteractor objects to Dagger by taking an AuthAPI from the stored provider on each
 * get() and passing it to the constructor via newInstance.
 */
package id.co.evdavel.kios.module.pin;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.AuthAPI;

import javax.inject.Provider;

public final class PinInteractor_Factory implements Factory<PinInteractor> {
  private final Provider<AuthAPI> apiProvider;

  public PinInteractor_Factory(Provider<AuthAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PinInteractor get() {
    return newInstance(apiProvider.get());
  }

  public static PinInteractor_Factory create(Provider<AuthAPI> apiProvider) {
    return new PinInteractor_Factory(apiProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold an AuthAPI.
   */
  public static PinInteractor newInstance(AuthAPI api) {
    return new PinInteractor(api);
  }
}
