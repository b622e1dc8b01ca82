/*
 * Reads an Int preference for SharedPreferenceLiveData, using 0 when no default is passed in.
 */
package id.co.evdavel.kios.support.custom

import android.content.SharedPreferences

class IntLiveSharedPreference(prefs: SharedPreferences, key: String, defValue: Int) : SharedPreferenceLiveData<Int>(prefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Int?): Int = sharedPrefs.getInt(key, defValue ?: 0)

}
