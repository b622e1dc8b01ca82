/*
 * Fills two fields of a PurchaseCartActivityV2, a CartPresenter and an AppSessionV2, each from its
 * own Provider. injectMembers fetches both and calls the matching static setter for each. The
 * setters are independent, so either one can be called alone.
 */
package id.co.evdavel.kios.view.depayment.transaction;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.module.depayment.cart.CartPresenter;

import javax.inject.Provider;

public final class PurchaseCartActivityV2_MembersInjector implements MembersInjector<PurchaseCartActivityV2> {
  private final Provider<CartPresenter> presenterProvider;

  private final Provider<AppSessionV2> sessionProvider;

  public PurchaseCartActivityV2_MembersInjector(Provider<CartPresenter> presenterProvider,
      Provider<AppSessionV2> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PurchaseCartActivityV2> create(
      Provider<CartPresenter> presenterProvider, Provider<AppSessionV2> sessionProvider) {
    return new PurchaseCartActivityV2_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(PurchaseCartActivityV2 instance) {
    // The presenter is fetched and set first, then the session. If the presenter provider throws,
    // the session is never set.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectPresenter(PurchaseCartActivityV2 instance, CartPresenter presenter) {
    // The field is written directly, so it must be visible in this package. Any previous presenter
    // is overwritten.
    instance.presenter = presenter;
  }

  public static void injectSession(PurchaseCartActivityV2 instance, AppSessionV2 session) {
    // The session is stored as the provider returned it. No null check is made here.
    instance.session = session;
  }
}
