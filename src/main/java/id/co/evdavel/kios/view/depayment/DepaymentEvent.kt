/*
 * Single-method listener that receives a loading flag from onCheckBalance.
 */
package id.co.evdavel.kios.view.depayment

interface DepaymentEvent {
    fun onCheckBalance(isLoading : Boolean)
}
