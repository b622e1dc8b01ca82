/*
 * Supplies InquiryInteractor objects to Dagger, each wrapping a DepaymentAPI that get takes from
 * the stored provider and passes to newInstance.
 */
package id.co.evdavel.kios.module.depayment.inquiry;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;

import javax.inject.Provider;

public final class InquiryInteractor_Factory implements Factory<InquiryInteractor> {
  private final Provider<DepaymentAPI> apiProvider;

  public InquiryInteractor_Factory(Provider<DepaymentAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InquiryInteractor get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Static alternative to the constructor; both only store the provider and resolve nothing yet.
   */
  public static InquiryInteractor_Factory create(Provider<DepaymentAPI> apiProvider) {
    return new InquiryInteractor_Factory(apiProvider);
  }

  public static InquiryInteractor newInstance(DepaymentAPI api) {
    return new InquiryInteractor(api);
  }
}
