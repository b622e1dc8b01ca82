/*
 * Declares one method that injects dependencies into a DeshopScheduleActivity.
 */
package id.co.evdavel.kios.view.deshop.schedule;

public interface DeshopScheduleActivity_GeneratedInjector {
  void injectDeshopScheduleActivity(DeshopScheduleActivity deshopScheduleActivity);
}
