/*
 * Declares the single method that injects dependencies into a DepaymentNotificationActivity.
 */
package id.co.evdavel.kios.view.depayment.notification;

public interface DepaymentNotificationActivity_GeneratedInjector {
  void injectDepaymentNotificationActivity(
      DepaymentNotificationActivity depaymentNotificationActivity);
}
