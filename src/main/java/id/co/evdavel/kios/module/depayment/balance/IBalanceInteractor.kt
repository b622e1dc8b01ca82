/*
 * Declares the balance network calls, each returning an HTTP status code paired with response body
 * text that may be null.
 */
package id.co.evdavel.kios.module.depayment.balance

import okhttp3.FormBody

interface IBalanceInteractor {
    fun checkBalance(): Pair<Int, String?>
    fun getBanks(): Pair<Int, String?>
    fun topUp(body: FormBody): Pair<Int, String?>
    fun getMutasi(body: FormBody): Pair<Int, String?>
    fun getDeposits(body: FormBody): Pair<Int, String?>
}
