/*
 * Declares the method that injects dependencies into a POSReportAllFragment instance.
 */
package id.co.evdavel.kios.view.pos.report.overall;

public interface POSReportAllFragment_GeneratedInjector {
  void injectPOSReportAllFragment(POSReportAllFragment POSReportAllFragment);
}
