/*
 * Supplies POSSyncVM objects to Dagger. The factory keeps two providers, one for the Application
 * and one for a POSSessionV2. The get method pulls one value from each, left to right, and passes
 * both to newInstance, which constructs a new view model on every call. The arguments follow the
 * POSSyncVM constructor: application first, then session.
 */
package id.co.evdavel.kios.view.pos.sync;

import android.app.Application;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.pos.utils.POSSessionV2;

import javax.inject.Provider;

public final class POSSyncVM_Factory implements Factory<POSSyncVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<POSSessionV2> sessionProvider;

  public POSSyncVM_Factory(Provider<Application> applicationProvider,
      Provider<POSSessionV2> sessionProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public POSSyncVM get() {
    return newInstance(applicationProvider.get(), sessionProvider.get());
  }

  public static POSSyncVM_Factory create(Provider<Application> applicationProvider,
      Provider<POSSessionV2> sessionProvider) {
    return new POSSyncVM_Factory(applicationProvider, sessionProvider);
  }

  public static POSSyncVM newInstance(Application application, POSSessionV2 session) {
    return new POSSyncVM(application, session);
  }
}
