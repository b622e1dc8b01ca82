/*
 * Supplies CartPresenter objects to Dagger from four providers: a CartInteractor, a
 * DepaymentCartDao, a SingleCartSessionV2 and an AppSessionV2. The constructor and create store
 * the providers untouched, and they are only read inside get, which passes the four values to
 * newInstance.
 */
package id.co.evdavel.kios.module.depayment.cart;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentCartDao;
import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.data.session.SingleCartSessionV2;

import javax.inject.Provider;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private final Provider<CartInteractor> interactorProvider;

  private final Provider<DepaymentCartDao> dbProvider;

  private final Provider<SingleCartSessionV2> cartSingleSessionProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public CartPresenter_Factory(Provider<CartInteractor> interactorProvider,
      Provider<DepaymentCartDao> dbProvider,
      Provider<SingleCartSessionV2> cartSingleSessionProvider,
      Provider<AppSessionV2> appSessionProvider) {
    this.interactorProvider = interactorProvider;
    this.dbProvider = dbProvider;
    this.cartSingleSessionProvider = cartSingleSessionProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public CartPresenter get() {
    // Each provider is queried on every call in declaration order, so whether two presenters share
    // objects depends only on how those providers are scoped.
    return newInstance(interactorProvider.get(), dbProvider.get(), cartSingleSessionProvider.get(), appSessionProvider.get());
  }

  public static CartPresenter_Factory create(Provider<CartInteractor> interactorProvider,
      Provider<DepaymentCartDao> dbProvider,
      Provider<SingleCartSessionV2> cartSingleSessionProvider,
      Provider<AppSessionV2> appSessionProvider) {
    return new CartPresenter_Factory(interactorProvider, dbProvider, cartSingleSessionProvider, appSessionProvider);
  }

  /**
   * Parameter order is interactor, DAO, single-cart session, app session; the two session types
   * differ, so swapping them would not compile.
   */
  public static CartPresenter newInstance(CartInteractor interactor, DepaymentCartDao db,
      SingleCartSessionV2 cartSingleSession, AppSessionV2 appSession) {
    return new CartPresenter(interactor, db, cartSingleSession, appSession);
  }
}
