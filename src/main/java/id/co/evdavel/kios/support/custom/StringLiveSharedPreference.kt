package id.co.evdavel.kios.support.custom

import android.content.SharedPreferences

class StringLiveSharedPreference(prefs: SharedPreferences, key: String, defValue: String) : SharedPreferenceLiveData<String>(prefs, key, defValue) {

    /**
     * A null default falls back to "".
     */
    override fun getValueFromPreferences(key: String, defValue: String?): String = sharedPrefs.getString(key, defValue ?: "") ?: ""

}
