/*
 * Declares the hook through which Hilt's generated component injects the fields of a
 * LocationPickerActivity.
 */
package id.co.evdavel.kios.view.deshop.locationpicker;

public interface LocationPickerActivity_GeneratedInjector {
  void injectLocationPickerActivity(LocationPickerActivity locationPickerActivity);
}
