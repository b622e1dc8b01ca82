package id.co.evdavel.kios.support.custom

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one SharedPreferences key: it reads the key when it gets its first observer and
 * emits again on every later write to that key while observed.
 */
abstract class SharedPreferenceLiveData<T>(
    protected val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: T
) : LiveData<T>() {

    // Held in a field because SharedPreferences keeps only a weak reference to its listeners.
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) value = getValueFromPreferences(key, defValue)
        }

    abstract fun getValueFromPreferences(key: String, defValue: T?): T

    override fun onActive() {
        super.onActive()
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
