/*
 * Declares one method that injects dependencies into a DeshopReportActivity.
 */
package id.co.evdavel.kios.view.deshop.order.report;

public interface DeshopReportActivity_GeneratedInjector {
  void injectDeshopReportActivity(DeshopReportActivity deshopReportActivity);
}
