/*
 * Fills three presenter fields of a BuyGameActivity: an InquiryPresenter, a LocalConfigPresenter
 * and a CartPresenter. The constructor and create only keep one provider per field. injectMembers
 * then asks each provider once and passes each result to its own static setter.
 */
package id.co.evdavel.kios.view.depayment.game;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.depayment.cart.CartPresenter;
import id.co.evdavel.kios.module.depayment.inquiry.InquiryPresenter;
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;

import javax.inject.Provider;

public final class BuyGameActivity_MembersInjector implements MembersInjector<BuyGameActivity> {
  private final Provider<InquiryPresenter> inquiryPresenterProvider;

  private final Provider<LocalConfigPresenter> configPresenterProvider;

  private final Provider<CartPresenter> cartPresenterProvider;

  /**
   * The parameter order is inquiry, config, cart. create forwards in the same order, and swapping
   * two arguments of one type would not compile.
   */
  public BuyGameActivity_MembersInjector(
      Provider<InquiryPresenter> inquiryPresenterProvider,
      Provider<LocalConfigPresenter> configPresenterProvider,
      Provider<CartPresenter> cartPresenterProvider) {
    this.inquiryPresenterProvider = inquiryPresenterProvider;
    this.configPresenterProvider = configPresenterProvider;
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<BuyGameActivity> create(
      Provider<InquiryPresenter> inquiryPresenterProvider,
      Provider<LocalConfigPresenter> configPresenterProvider,
      Provider<CartPresenter> cartPresenterProvider) {
    return new BuyGameActivity_MembersInjector(inquiryPresenterProvider, configPresenterProvider, cartPresenterProvider);
  }

  @Override
  public void injectMembers(BuyGameActivity instance) {
    // The fields are filled in this fixed order: inquiry, then config, then cart. If one
    // provider's get throws, the fields after it stay unset while the earlier ones are already
    // written.
    injectInquiryPresenter(instance, inquiryPresenterProvider.get());
    injectConfigPresenter(instance, configPresenterProvider.get());
    injectCartPresenter(instance, cartPresenterProvider.get());
  }

  /**
   * Each setter writes one field and is independent of the others. A caller can therefore set only
   * the presenters it needs without touching the providers.
   */
  public static void injectInquiryPresenter(BuyGameActivity instance,
      InquiryPresenter inquiryPresenter) {
    instance.inquiryPresenter = inquiryPresenter;
  }

  public static void injectConfigPresenter(BuyGameActivity instance,
      LocalConfigPresenter configPresenter) {
    instance.configPresenter = configPresenter;
  }

  public static void injectCartPresenter(BuyGameActivity instance, CartPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }
}
