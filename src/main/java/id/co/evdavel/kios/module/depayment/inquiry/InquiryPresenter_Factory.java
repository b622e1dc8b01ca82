/*
 * Supplies InquiryPresenter objects to Dagger; get takes an InquiryInteractor from the stored
 * provider and passes it to newInstance, which invokes the presenter's constructor.
 */
package id.co.evdavel.kios.module.depayment.inquiry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InquiryPresenter_Factory implements Factory<InquiryPresenter> {
  private final Provider<InquiryInteractor> interactorProvider;

  public InquiryPresenter_Factory(Provider<InquiryInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InquiryPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static InquiryPresenter_Factory create(Provider<InquiryInteractor> interactorProvider) {
    return new InquiryPresenter_Factory(interactorProvider);
  }

  /**
   * Usable without a provider when an interactor already exists, since it only forwards to the
   * constructor.
   */
  public static InquiryPresenter newInstance(InquiryInteractor interactor) {
    return new InquiryPresenter(interactor);
  }
}
