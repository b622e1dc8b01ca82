/*
 * Registers VerificationVM for Hilt's view model lookup through two Dagger modules that share one
 * class-name string.
 */
package id.co.evdavel.kios.view.auth.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerificationVM_HiltModules {
  private VerificationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds VerificationVM into the map of ViewModel bindings under its class name. This key must
     * match the string KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.auth.verification.VerificationVM")
    public abstract ViewModel binds(VerificationVM vm);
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
      return "id.co.evdavel.kios.view.auth.verification.VerificationVM";
    }
  }
}
