/*
 * Builds DeshopNotRegisteredVM instances for Dagger from an AppSessionV2 provider: create wraps
 * the provider, and each get call pulls a session from it and passes that to newInstance.
 */
package id.co.evdavel.kios.view.deshop.register.notregistered;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class DeshopNotRegisteredVM_Factory implements Factory<DeshopNotRegisteredVM> {
  private final Provider<AppSessionV2> sessionProvider;

  public DeshopNotRegisteredVM_Factory(Provider<AppSessionV2> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DeshopNotRegisteredVM get() {
    // Nothing is cached here, so each call returns a new view model built around whatever session
    // the provider hands back.
    return newInstance(sessionProvider.get());
  }

  public static DeshopNotRegisteredVM_Factory create(Provider<AppSessionV2> sessionProvider) {
    return new DeshopNotRegisteredVM_Factory(sessionProvider);
  }

  public static DeshopNotRegisteredVM newInstance(AppSessionV2 session) {
    return new DeshopNotRegisteredVM(session);
  }
}
