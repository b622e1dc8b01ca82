/*
 * Reads a Long preference for SharedPreferenceLiveData, using 0L when no default is passed in.
 */
package id.co.evdavel.kios.support.custom

import android.content.SharedPreferences

class LongLiveSharedPreference(prefs: SharedPreferences, key: String, defValue: Long) : SharedPreferenceLiveData<Long>(prefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Long?): Long = sharedPrefs.getLong(key, defValue ?: 0L)

}
