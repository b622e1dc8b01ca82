/*
 * Registers ProfileVM with Hilt's ViewModel lookup through two Dagger modules. BindsModule adds
 * the view model to a multibound map keyed by its fully qualified class name, and KeyModule
 * contributes that name to a string set.
 */
package id.co.evdavel.kios.view.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileVM_HiltModules {
  private ProfileVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.profile.ProfileVM")
    public abstract ViewModel binds(ProfileVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.profile.ProfileVM";
    }
  }
}
