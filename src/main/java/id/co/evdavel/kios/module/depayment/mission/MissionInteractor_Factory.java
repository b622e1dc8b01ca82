/*
 * Supplies MissionInteractor objects to Dagger by taking a DepaymentAPI from the stored provider
 * on each get() and handing it to the constructor through newInstance.
 */
package id.co.evdavel.kios.module.depayment.mission;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link MissionInteractor}.
 */
public final class MissionInteractor_Factory implements Factory<MissionInteractor> {
  private final Provider<DepaymentAPI> apiProvider;

  public MissionInteractor_Factory(Provider<DepaymentAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MissionInteractor get() {
    // The API provider is read here, at each get(), not when the factory itself is built.
    return newInstance(apiProvider.get());
  }

  public static MissionInteractor_Factory create(Provider<DepaymentAPI> apiProvider) {
    return new MissionInteractor_Factory(apiProvider);
  }

  public static MissionInteractor newInstance(DepaymentAPI api) {
    return new MissionInteractor(api);
  }
}
