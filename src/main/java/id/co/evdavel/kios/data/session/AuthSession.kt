/*
 * Reads the access token from the private "mitra-deshop-auth" preferences file in header form, and
 * wipes that file on logout.
 */
package id.co.evdavel.kios.data.session

import android.content.Context
import android.content.SharedPreferences

class AuthSession(val context: Context) {

    private val session: SharedPreferences by lazy {
        context.getSharedPreferences("mitra-deshop-auth", Context.MODE_PRIVATE)
    }

    fun getToken(): String = "Bearer " + session.getString("token", "")

    fun logOut() {
        session.edit().clear().apply()
    }
}
