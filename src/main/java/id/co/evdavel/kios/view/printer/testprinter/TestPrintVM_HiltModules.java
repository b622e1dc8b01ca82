/*
 * Registers TestPrintVM with Hilt's ViewModel lookup through two Dagger modules. BindsModule puts
 * the view model into a multibound map under its fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package id.co.evdavel.kios.view.printer.testprinter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TestPrintVM_HiltModules {
  private TestPrintVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("id.co.evdavel.kios.view.printer.testprinter.TestPrintVM")
    public abstract ViewModel binds(TestPrintVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "id.co.evdavel.kios.view.printer.testprinter.TestPrintVM";
    }
  }
}
