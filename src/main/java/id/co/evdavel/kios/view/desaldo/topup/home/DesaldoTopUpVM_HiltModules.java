/*
 * Hooks DesaldoTopUpVM into Hilt's view-model lookup. BindsModule enters the injected instance
 * into a ViewModel map under its fully qualified class name, while KeyModule adds the same name to
 * a string set.
 */
package id.co.evdavel.kios.view.desaldo.topup.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesaldoTopUpVM_HiltModules {
  private DesaldoTopUpVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and KeyModule's string must stay the same, or the two contributions stop
     * referring to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM")
    public abstract ViewModel binds(DesaldoTopUpVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM";
    }
  }
}
