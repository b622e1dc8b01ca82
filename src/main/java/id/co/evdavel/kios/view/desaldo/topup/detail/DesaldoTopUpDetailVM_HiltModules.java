/*
 * Exposes DesaldoTopUpDetailVM to Hilt's view-model lookup. BindsModule maps the injected instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule contributes the
 * identical name to a string set.
 */
package id.co.evdavel.kios.view.desaldo.topup.detail;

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
public final class DesaldoTopUpDetailVM_HiltModules {
  private DesaldoTopUpDetailVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match KeyModule's string exactly, otherwise the set entry and the map
     * binding describe different view models.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM")
    public abstract ViewModel binds(DesaldoTopUpDetailVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM";
    }
  }
}
