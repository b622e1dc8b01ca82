/*
 * Gives a PurchaseCartActivity a CartPresenter. The held Provider is read in injectMembers, and
 * injectPresenter stores the result in the activity. Unlike the V2 activity, no session is set
 * here.
 */
package id.co.evdavel.kios.view.depayment.transaction;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.cart.CartPresenter;

import javax.inject.Provider;

public final class PurchaseCartActivity_MembersInjector implements MembersInjector<PurchaseCartActivity> {
  private final Provider<CartPresenter> presenterProvider;

  public PurchaseCartActivity_MembersInjector(Provider<CartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseCartActivity> create(
      Provider<CartPresenter> presenterProvider) {
    return new PurchaseCartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PurchaseCartActivity instance) {
    // One presenter is obtained per injection. Repeated calls reassign the field with the
    // provider's next result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PurchaseCartActivity instance, CartPresenter presenter) {
    // This is a direct write that needs a non-private field, and the last value wins.
    instance.presenter = presenter;
  }
}
