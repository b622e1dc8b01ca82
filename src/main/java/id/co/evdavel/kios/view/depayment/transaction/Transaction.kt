/*
 * Holds one cart's checkout outcome: whether it succeeded and the message that goes with it.
 */
package id.co.evdavel.kios.view.depayment.transaction

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart

data class Transaction(
    val cart: DepaymentCart,
    var success: Boolean,
    var message: String
)
