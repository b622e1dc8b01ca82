/*
 * Supplies TestPrintVM instances to Dagger: get reads an AppSessionV2 from the held provider and
 * passes it to newInstance, which calls the view model's constructor.
 */
package id.co.evdavel.kios.view.printer.testprinter;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class TestPrintVM_Factory implements Factory<TestPrintVM> {
  private final Provider<AppSessionV2> appSessionProvider;

  public TestPrintVM_Factory(Provider<AppSessionV2> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TestPrintVM get() {
    // The provider is queried on each call, so this factory keeps no session or view model between
    // calls.
    return newInstance(appSessionProvider.get());
  }

  public static TestPrintVM_Factory create(Provider<AppSessionV2> appSessionProvider) {
    return new TestPrintVM_Factory(appSessionProvider);
  }

  public static TestPrintVM newInstance(AppSessionV2 appSession) {
    return new TestPrintVM(appSession);
  }
}
