/*
 * Declares the method that injects dependencies into a POSReportTransactionFragment instance.
 */
package id.co.evdavel.kios.view.pos.report.transaction;

public interface POSReportTransactionFragment_GeneratedInjector {
  void injectPOSReportTransactionFragment(POSReportTransactionFragment POSReportTransactionFragment);
}
