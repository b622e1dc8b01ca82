/*
 * Declares the cart payment calls, each answering with a Pair of an Int status code and a String
 * payload.
 */
package id.co.evdavel.kios.module.depayment.cart

import okhttp3.FormBody

interface ICartInteractor {
    fun openPay(body: FormBody): Pair<Int, String>
    fun chartSinglePay(body: String): Pair<Int, String>
    fun closePay(body: FormBody): Pair<Int, String>
    fun checkCompletion(trId: String): Pair<Int, String>
    fun purchaseCart(body: String): Pair<Int, String>
}
