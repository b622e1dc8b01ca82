/*
 * Declares one method through which Hilt injects dependencies into a POSSyncActivity.
 */
package id.co.evdavel.kios.view.pos.sync;

public interface POSSyncActivity_GeneratedInjector {
  void injectPOSSyncActivity(POSSyncActivity posSyncActivity);
}
