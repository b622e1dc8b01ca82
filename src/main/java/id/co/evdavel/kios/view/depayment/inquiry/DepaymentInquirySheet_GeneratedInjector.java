/*
 * Declares the single method that injects dependencies into a DepaymentInquirySheet.
 */
package id.co.evdavel.kios.view.depayment.inquiry;

public interface DepaymentInquirySheet_GeneratedInjector {
  void injectDepaymentInquirySheet(DepaymentInquirySheet depaymentInquirySheet);
}
