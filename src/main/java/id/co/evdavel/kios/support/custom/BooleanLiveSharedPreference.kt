/*
 * Reads a Boolean preference for SharedPreferenceLiveData, using false when no default is passed
 * in.
 */
package id.co.evdavel.kios.support.custom

import android.content.SharedPreferences

class BooleanLiveSharedPreference(prefs: SharedPreferences, key: String, defValue: Boolean) : SharedPreferenceLiveData<Boolean>(prefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Boolean?): Boolean = sharedPrefs.getBoolean(key, defValue ?: false)

}
