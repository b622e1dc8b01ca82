/*
 * Supplies DepaymentSheetVM objects by reading a DepaymentInquiryRepository from its provider on
 * every get() and passing it to the view model constructor.
 */
package id.co.evdavel.kios.view.depayment.inquiry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepaymentSheetVM_Factory implements Factory<DepaymentSheetVM> {
  private final Provider<DepaymentInquiryRepository> repositoryProvider;

  public DepaymentSheetVM_Factory(Provider<DepaymentInquiryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DepaymentSheetVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static DepaymentSheetVM_Factory create(
      Provider<DepaymentInquiryRepository> repositoryProvider) {
    return new DepaymentSheetVM_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this directly. get() also goes through it, so
   * construction happens in one place.
   */
  public static DepaymentSheetVM newInstance(DepaymentInquiryRepository repository) {
    return new DepaymentSheetVM(repository);
  }
}
