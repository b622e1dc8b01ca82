/*
 * Keeps the access and refresh tokens and the FCM ID in the injected auth preferences, and pushes
 * each newly saved access token to OkHttpClientFactory so its shared client picks it up. Logged-in
 * state depends on the token key alone.
 */
package id.co.evdavel.kios.data.session

import android.content.SharedPreferences

import id.co.evdavel.kios.data.api.OkHttpClientFactory
import id.co.evdavel.kios.di.AuthSharedPrefs

import javax.inject.Inject

class AuthSessionV2 @Inject constructor(
    @AuthSharedPrefs private val sharedPreferences: SharedPreferences
) {

    fun saveToken(token: String) {
        sharedPreferences.edit().putString("token", token).apply()
        // The ticketing services' shared client carries the token it was built with (AuthSession's form).
        OkHttpClientFactory.invokeNewToken("Bearer $token")
    }

    fun saveRefreshToken(token: String) {
        sharedPreferences.edit().putString("rtoken", token).apply()
    }

    /**
     * Returns the raw token without the "Bearer " prefix, or null when none is stored.
     */
    fun getToken(): String? {
        return sharedPreferences.getString("token", null)
    }

    fun getRefreshToken(): String? {
        return sharedPreferences.getString("rtoken", null)
    }

    /**
     * Removes the refresh token and the FCM ID as well.
     */
    fun logOut() {
        sharedPreferences.edit().clear().apply()
    }

    fun isLogin(): Boolean = sharedPreferences.getString("token", null) != null

    fun getFCMID(): String? = sharedPreferences.getString("fcmid", null)

    fun saveFCMID(id: String) {
        sharedPreferences.edit().putString("fcmid", id).apply()
    }
}
