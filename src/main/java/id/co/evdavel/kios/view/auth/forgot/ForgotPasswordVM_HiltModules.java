package id.co.evdavel.kios.view.auth.forgot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordVM_HiltModules {
  private ForgotPasswordVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds ForgotPasswordVM to the ViewModel map under its fully qualified class name. This key must match
     * the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM")
    public abstract ViewModel binds(ForgotPasswordVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM";
    }
  }
}
