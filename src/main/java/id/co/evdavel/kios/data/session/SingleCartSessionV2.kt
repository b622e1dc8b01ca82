/*
 * Holds one DepaymentCart as JSON under a single key in the injected cart preferences; saving
 * replaces the previous cart, and clearing empties the whole file.
 */
package id.co.evdavel.kios.data.session

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.di.CartSharedPrefs

import javax.inject.Inject

class SingleCartSessionV2 @Inject constructor(
    @CartSharedPrefs private val pref: SharedPreferences
) {

    private val gson: Gson by lazy {
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }

    fun getCart(): DepaymentCart? {
        val cart = pref.getString("cart", null)
        return if (cart != null)
            gson.fromJson(cart, DepaymentCart::class.java)
        else null
    }

    fun saveCart(cart: DepaymentCart) {
        val cartJson = gson.toJson(cart)
        pref.edit().putString("cart", cartJson).apply()
    }

    fun clear() {
        pref.edit().clear().apply()
    }
}
