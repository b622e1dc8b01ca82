/*
 * Declares the method Hilt calls to inject dependencies into a TestPrinterActivity.
 */
package id.co.evdavel.kios.view.printer.testprinter;

public interface TestPrinterActivity_GeneratedInjector {
  void injectTestPrinterActivity(TestPrinterActivity testPrinterActivity);
}
