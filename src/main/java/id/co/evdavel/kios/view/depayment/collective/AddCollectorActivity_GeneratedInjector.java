/*
 * Declares the hook a component calls to fill an AddCollectorActivity's fields.
 */
package id.co.evdavel.kios.view.depayment.collective;

public interface AddCollectorActivity_GeneratedInjector {
  void injectAddCollectorActivity(AddCollectorActivity addCollectorActivity);
}
