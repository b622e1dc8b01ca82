/*
 * Declares the method that injects dependencies into a POSReportActivity instance.
 */
package id.co.evdavel.kios.view.pos.report;

public interface POSReportActivity_GeneratedInjector {
  void injectPOSReportActivity(POSReportActivity POSReportActivity);
}
