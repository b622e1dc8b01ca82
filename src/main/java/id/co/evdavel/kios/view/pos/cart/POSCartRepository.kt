/*
 * Connects the cart screen to the DAO and a shared-preferences store. Cart rows and totals come
 * straight from DAO LiveData. The ojol choice lives under the "ojol" key with "Langsung" as the
 * default, is read through a preference-backed LiveData and is written by both setters on the same
 * key.
 */
package id.co.evdavel.kios.view.pos.cart

import android.content.SharedPreferences
import id.co.evdavel.kios.di.POSSharedPrefs
import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.CartWithProduct
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import javax.inject.Inject

class POSCartRepository @Inject constructor(private val db: POSDAO,
                                            @POSSharedPrefs private val sharedPreferences: SharedPreferences) {
    val allCart: LiveData<List<CartWithProduct>> = db.loadCart()
    val cartInfo: LiveData<CartInfo> = db.getCartInfo()
    val ojol: LiveData<String> =
        StringLiveSharedPreference(sharedPreferences, "ojol", "Langsung")
    suspend fun editCart(cart: Cart) {
        db.editCartFromCart(cart)
    }
    suspend fun getProduct(id: Long): Product? = db.getProduct(id)
    suspend fun clearCart() {
        db.clearCart()
    }

    fun setOjol(ojolName: String) = sharedPreferences.edit().putString("ojol", ojolName).apply()
    /**
     * Writes the same default the ojol LiveData falls back to, so the screen treats it as no ojol
     * chosen.
     */
    fun clearOjolTemp() = sharedPreferences.edit().putString("ojol", "Langsung").apply()
}
