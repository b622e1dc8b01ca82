/*
 * Declares the one method that fills a SelectVoucherV2Activity's injected fields.
 */
package id.co.evdavel.kios.view.depayment.selector;

public interface SelectVoucherV2Activity_GeneratedInjector {
  void injectSelectVoucherV2Activity(SelectVoucherV2Activity selectVoucherV2Activity);
}
