/*
 * Supplies ProfileVM instances to Dagger by taking a ProfileRepository from the held provider on
 * every get and passing it to newInstance.
 */
package id.co.evdavel.kios.view.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileVM_Factory implements Factory<ProfileVM> {
  private final Provider<ProfileRepository> repositoryProvider;

  public ProfileVM_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static ProfileVM_Factory create(Provider<ProfileRepository> repositoryProvider) {
    return new ProfileVM_Factory(repositoryProvider);
  }

  /**
   * Can be called without a factory instance, as long as a ProfileRepository is already available.
   */
  public static ProfileVM newInstance(ProfileRepository repository) {
    return new ProfileVM(repository);
  }
}
