/*
 * Reads app state from the private "mitra-deshop-session" preferences file: the cached app config
 * as Gson JSON, the balance, Bluetooth printer entries, the last location and the share format,
 * with fixed defaults when a key is absent. Only clearing and the Bluetooth entries are written
 * here, and the key names match those AppSessionV2 uses.
 */
package id.co.evdavel.kios.data.session

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import id.co.evdavel.kios.view.auth.AppConfigResponse

class AppSession(val context: Context) {

    companion object {
        /**
         * Builds a new instance on every call, bound to the application context so no Activity is
         * held; instances share state only through the preferences file.
         */
        fun getInstance(context: Context): AppSession {
            return AppSession(context.applicationContext)
        }
    }

    private val session: SharedPreferences by lazy {
        context.getSharedPreferences("mitra-deshop-session", Context.MODE_PRIVATE)
    }

    private val gson by lazy {
        Gson()
    }

    fun getAppConfig(): AppConfigResponse? {
        val pack = session.getString("appconfig", null)
        return if (pack != null)
            gson.fromJson(pack, AppConfigResponse::class.java)
        else null
    }

    fun getBalance(): Int = session.getInt("balance", 0)

    fun clear() {
        session.edit().clear().apply()
    }

    fun saveMacAddressBluetooth(device: String?) {
        session.edit().putString("deviceBluetooth", device).apply()
    }

    fun getMacAddressBluetooth(): String? {
        return session.getString("deviceBluetooth", null)
    }

    fun saveNameBluetooth(device: String?) {
        session.edit().putString("nameBT", device).apply()
    }

    fun deleteBT() {
        saveMacAddressBluetooth(null)
        saveNameBluetooth(null)
    }

    fun getCurrentLocation(): Pair<String, String> {
        val lat = session.getString("lat", "0.0")?.toString()
        val lon = session.getString("lon", "0.0")?.toString()
        return Pair(lat.toString(), lon.toString())
    }

    fun getShareFormat(): String = session.getString("shareformat", "jpg").toString()
}
