/*
 * Registers POSSyncVM with Hilt through two Dagger modules. BindsModule places the view model into
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package id.co.evdavel.kios.view.pos.sync;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class POSSyncVM_HiltModules {
  private POSSyncVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.pos.sync.POSSyncVM")
    public abstract ViewModel binds(POSSyncVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly; renaming or moving the class requires
      // changing both.
      return "id.co.evdavel.kios.view.pos.sync.POSSyncVM";
    }
  }
}
