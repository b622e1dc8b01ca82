/*
 * Supplies BalancePresenter objects to Dagger from three providers: a BalanceInteractor, the
 * AppSessionV2 session and an Android Context. The constructor and create only store the
 * providers; get reads all three, in that order, and passes them to newInstance.
 */
package id.co.evdavel.kios.module.depayment.balance;

import android.content.Context;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class BalancePresenter_Factory implements Factory<BalancePresenter> {
  private final Provider<BalanceInteractor> interactorProvider;

  private final Provider<AppSessionV2> sessionProvider;

  private final Provider<Context> contextProvider;

  public BalancePresenter_Factory(Provider<BalanceInteractor> interactorProvider,
      Provider<AppSessionV2> sessionProvider, Provider<Context> contextProvider) {
    this.interactorProvider = interactorProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BalancePresenter get() {
    // Argument order must match the BalancePresenter constructor: interactor, session, then
    // context. The providers are queried on every call, so nothing is cached in this factory.
    return newInstance(interactorProvider.get(), sessionProvider.get(), contextProvider.get());
  }

  public static BalancePresenter_Factory create(Provider<BalanceInteractor> interactorProvider,
      Provider<AppSessionV2> sessionProvider, Provider<Context> contextProvider) {
    return new BalancePresenter_Factory(interactorProvider, sessionProvider, contextProvider);
  }

  public static BalancePresenter newInstance(BalanceInteractor interactor, AppSessionV2 session,
      Context context) {
    return new BalancePresenter(interactor, session, context);
  }
}
