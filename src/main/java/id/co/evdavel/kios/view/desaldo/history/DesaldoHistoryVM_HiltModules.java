/*
 * Registers DesaldoHistoryVM with Hilt's view-model lookup. BindsModule places the injected
 * instance in a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a string set.
 */
package id.co.evdavel.kios.view.desaldo.history;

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
public final class DesaldoHistoryVM_HiltModules {
  private DesaldoHistoryVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule returns so both entries name the same view
     * model.
     */
    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM")
    public abstract ViewModel binds(DesaldoHistoryVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM";
    }
  }
}
