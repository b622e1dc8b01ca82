/*
 * Declares what a cart view can ask of its presenter: editing DepaymentCart entries, and payment
 * steps whose names match ICartInteractor's methods, with closePay taking an Int id and
 * checkCompletion a String id.
 */
package id.co.evdavel.kios.module.depayment.cart

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart

interface ICartPresenter {

    fun loadAllCart()

    fun deleteCart(cart: DepaymentCart)

    fun insertCart(cart: DepaymentCart)

    fun clearCart()

    fun openPay(price: String, admin: String, commission: String, location: Pair<String, String>)

    fun closePay(transactionId: Int)

    fun chartSinglePay(cart: DepaymentCart)

    fun checkCompletion(transactionId: String, action: String)

    fun getOverAll()

    fun purchaseCart(trPin: String, isSinglePay: Boolean)

}
