/*
 * Wraps the injected POS SharedPreferences with typed accessors for the last sync time, the sync
 * worker id, a synced flag, tutorial completion flags and the image URL. Every write goes through
 * apply, so it is queued without blocking the caller.
 */
package id.co.evdavel.kios.view.pos.utils

import android.content.SharedPreferences
import id.co.evdavel.kios.di.POSSharedPrefs

import id.co.evdavel.kios.support.custom.LongLiveSharedPreference
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference

import java.util.Date

import javax.inject.Inject

class POSSessionV2 @Inject constructor(
    @POSSharedPrefs private val prefs: SharedPreferences
) {

    fun saveLastSync(date: Date) {
        prefs.edit().putLong("last_sync", date.time).apply()
    }

    fun getLastSync(): Date? {
        // Zero, the default when unset, and negative values give null; a stored 1000 gives a Date
        // 1000 ms after the epoch.
        return prefs.getLong("last_sync", 0L).takeIf { it > 0 }?.let { Date(it) }
    }

    fun liveLastEdit(): LongLiveSharedPreference {
        // Backed by the same "last_sync" key that saveLastSync writes, with 0 as the empty value.
        return LongLiveSharedPreference(prefs, "last_sync", 0L)
    }

    fun saveWorkerId(id: String) {
        prefs.edit().putString("syncworker", id).apply()
    }

    fun getWorkerId(): String {
        // If no id is stored, toString turns the null into the text "null", the same default that
        // getWorkerIdLive uses.
        return prefs.getString("syncworker", null).toString()
    }

    fun getWorkerIdLive(): StringLiveSharedPreference {
        return StringLiveSharedPreference(prefs, "syncworker", "null")
    }

    fun setPOSSynced(isSynced: Boolean) {
        prefs.edit()
            .putBoolean("posSync", isSynced)
            .apply()
    }

    fun getPOSSynced() = prefs.getBoolean("posSync", false)

    fun tutorHomeComplete() = prefs.getBoolean("tutorHome", false)

    fun setTutorHomeComplete() {
        prefs.edit().putBoolean("tutorHome", true).apply()
    }

    fun tutorMenuComplete() = prefs.getBoolean("tutorMenu", false)

    fun setTutorMenuComplete() {
        prefs.edit().putBoolean("tutorMenu", true).apply()
    }

    fun clear() {
        // Removes every key in this store, including the tutorial flags and the sync time.
        prefs.edit().clear().apply()
    }

    fun saveImageUrl(url: String?) {
        prefs.edit().putString("imgUrl", url).apply()
    }

    fun getImageUrl() = prefs.getString("imgUrl", null)

}
