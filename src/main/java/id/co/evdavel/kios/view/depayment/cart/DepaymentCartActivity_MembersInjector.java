/*
 * Gives a DepaymentCartActivity its cart and balance presenters. It takes one instance from each
 * stored Provider per injectMembers call and writes it into the activity's fields. Create or the
 * constructor only stores the two Providers. injectMembers then delegates to the static setters,
 * which can also be used alone with instances the caller already holds.
 */
package id.co.evdavel.kios.view.depayment.cart;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;
import id.co.evdavel.kios.module.depayment.cart.CartPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentCartActivity_MembersInjector implements MembersInjector<DepaymentCartActivity> {
  private final Provider<CartPresenter> cartPresenterProvider;

  private final Provider<BalancePresenter> balancePresenterProvider;

  public DepaymentCartActivity_MembersInjector(Provider<CartPresenter> cartPresenterProvider,
      Provider<BalancePresenter> balancePresenterProvider) {
    this.cartPresenterProvider = cartPresenterProvider;
    this.balancePresenterProvider = balancePresenterProvider;
  }

  public static MembersInjector<DepaymentCartActivity> create(
      Provider<CartPresenter> cartPresenterProvider,
      Provider<BalancePresenter> balancePresenterProvider) {
    return new DepaymentCartActivity_MembersInjector(cartPresenterProvider, balancePresenterProvider);
  }

  @Override
  public void injectMembers(DepaymentCartActivity instance) {
    // The cart presenter is fetched and assigned before the balance presenter, so a failing get()
    // on the balance Provider still leaves the cart presenter set.
    injectCartPresenter(instance, cartPresenterProvider.get());
    injectBalancePresenter(instance, balancePresenterProvider.get());
  }

  public static void injectCartPresenter(DepaymentCartActivity instance,
      CartPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }

  public static void injectBalancePresenter(DepaymentCartActivity instance,
      BalancePresenter balancePresenter) {
    instance.balancePresenter = balancePresenter;
  }
}
