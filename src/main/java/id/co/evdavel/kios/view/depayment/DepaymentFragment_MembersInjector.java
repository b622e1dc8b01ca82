/*
 * Fills six fields of a DepaymentFragment from Providers given at construction: a single-cart
 * session, an app session, and the balance, cart, mission and local-config presenters. A caller
 * builds the injector through create or the constructor, then calls injectMembers on a fragment
 * that already exists. Each Provider is asked once per injectMembers call, so whether fragments
 * share instances depends on how those Providers were bound. Each static inject method writes one
 * field directly and can be called alone. This works only because those fragment fields are
 * visible from this package.
 */
package id.co.evdavel.kios.view.depayment;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.data.session.SingleCartSessionV2;
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;
import id.co.evdavel.kios.module.depayment.cart.CartPresenter;
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;
import id.co.evdavel.kios.module.depayment.mission.MissionPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentFragment_MembersInjector implements MembersInjector<DepaymentFragment> {
  // Each Provider is kept for the injector's whole lifetime and is read only inside injectMembers,
  // never at construction.
  private final Provider<SingleCartSessionV2> cartSingleSessionProvider;

  private final Provider<BalancePresenter> balancePresenterProvider;

  private final Provider<CartPresenter> cartPresenterProvider;

  private final Provider<MissionPresenter> missionPresenterProvider;

  private final Provider<AppSessionV2> sessionProvider;

  private final Provider<LocalConfigPresenter> localConfigPresenterProvider;

  public DepaymentFragment_MembersInjector(
      Provider<SingleCartSessionV2> cartSingleSessionProvider,
      Provider<BalancePresenter> balancePresenterProvider,
      Provider<CartPresenter> cartPresenterProvider,
      Provider<MissionPresenter> missionPresenterProvider,
      Provider<AppSessionV2> sessionProvider,
      Provider<LocalConfigPresenter> localConfigPresenterProvider) {
    this.cartSingleSessionProvider = cartSingleSessionProvider;
    this.balancePresenterProvider = balancePresenterProvider;
    this.cartPresenterProvider = cartPresenterProvider;
    this.missionPresenterProvider = missionPresenterProvider;
    this.sessionProvider = sessionProvider;
    this.localConfigPresenterProvider = localConfigPresenterProvider;
  }

  public static MembersInjector<DepaymentFragment> create(
      Provider<SingleCartSessionV2> cartSingleSessionProvider,
      Provider<BalancePresenter> balancePresenterProvider,
      Provider<CartPresenter> cartPresenterProvider,
      Provider<MissionPresenter> missionPresenterProvider,
      Provider<AppSessionV2> sessionProvider,
      Provider<LocalConfigPresenter> localConfigPresenterProvider) {
    return new DepaymentFragment_MembersInjector(cartSingleSessionProvider, balancePresenterProvider, cartPresenterProvider, missionPresenterProvider, sessionProvider, localConfigPresenterProvider);
  }

  @Override
  public void injectMembers(DepaymentFragment instance) {
    // Fields are set in this fixed order, with one get() each. If a get() throws, the fields
    // already written stay set and the later ones keep their old values.
    injectCartSingleSession(instance, cartSingleSessionProvider.get());
    injectBalancePresenter(instance, balancePresenterProvider.get());
    injectCartPresenter(instance, cartPresenterProvider.get());
    injectMissionPresenter(instance, missionPresenterProvider.get());
    injectSession(instance, sessionProvider.get());
    injectLocalConfigPresenter(instance, localConfigPresenterProvider.get());
  }

  // Assigns without any null check, so passing null leaves the fragment's field null.
  public static void injectCartSingleSession(DepaymentFragment instance,
      SingleCartSessionV2 cartSingleSession) {
    instance.cartSingleSession = cartSingleSession;
  }

  public static void injectBalancePresenter(DepaymentFragment instance,
      BalancePresenter balancePresenter) {
    instance.balancePresenter = balancePresenter;
  }

  public static void injectCartPresenter(DepaymentFragment instance, CartPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }

  public static void injectMissionPresenter(DepaymentFragment instance,
      MissionPresenter missionPresenter) {
    instance.missionPresenter = missionPresenter;
  }

  public static void injectSession(DepaymentFragment instance, AppSessionV2 session) {
    instance.session = session;
  }

  public static void injectLocalConfigPresenter(DepaymentFragment instance,
      LocalConfigPresenter localConfigPresenter) {
    instance.localConfigPresenter = localConfigPresenter;
  }
}
