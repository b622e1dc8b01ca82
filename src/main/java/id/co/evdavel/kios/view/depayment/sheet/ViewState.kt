/*
 * Declares three fixed view states, CHECK, PAY and COLLECTOR, for this sheet package.
 */
package id.co.evdavel.kios.view.depayment.sheet

enum class ViewState {
    CHECK, PAY, COLLECTOR
}
