/*
 * Registers LoginVM with Hilt's view model lookup through two Dagger modules that share one key
 * string.
 */
package id.co.evdavel.kios.view.auth.loginv2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginVM_HiltModules {
  private LoginVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds LoginVM into a map of ViewModel bindings under its class name. This key must equal the
     * string KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.auth.loginv2.LoginVM")
    public abstract ViewModel binds(LoginVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class name to a set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.auth.loginv2.LoginVM";
    }
  }
}
