/*
 * Gives the payment screen its persistence calls: it hands a POSTransaction to
 * POSDAO.doTransaction inside a coroutine and writes two keys to the injected POS
 * SharedPreferences.
 */
package id.co.evdavel.kios.view.pos.payment

import android.content.SharedPreferences
import id.co.evdavel.kios.di.POSSharedPrefs
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import javax.inject.Inject

class POSPaymentRepository @Inject constructor(
    private val db: POSDAO,
    @POSSharedPrefs private val pref: SharedPreferences
) {
    suspend fun purchaseTransaction(transaction: POSTransaction) =
        db.doTransaction(transaction)

    /**
     * Putting null removes the "ojol" key. apply writes asynchronously.
     */
    fun clearDefaultOjol() = pref.edit().putString("ojol", null).apply()
    /**
     * Stores the id under "syncworker", replacing any earlier one.
     */
    fun saveWorkerId(id: String) = pref.edit().putString("syncworker", id).apply()
}
