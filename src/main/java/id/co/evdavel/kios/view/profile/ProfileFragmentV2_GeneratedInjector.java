/*
 * Declares the method Hilt calls to inject dependencies into a ProfileFragmentV2.
 */
package id.co.evdavel.kios.view.profile;

public interface ProfileFragmentV2_GeneratedInjector {
  void injectProfileFragmentV2(ProfileFragmentV2 profileFragmentV2);
}
