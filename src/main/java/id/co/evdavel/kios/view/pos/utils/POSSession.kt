/*
 * Opens the private preferences named by POSUtils.prefsName lazily on first use. It can clear them
 * or read the stored image URL, which is null when absent.
 */
package id.co.evdavel.kios.view.pos.utils

import android.content.Context

class POSSession(
    context: Context
) {

    private val prefs by lazy {
        context.getSharedPreferences(
            POSUtils.prefsName,
            Context.MODE_PRIVATE
        )
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun getImageUrl() = prefs.getString("imgUrl", null)

}
