package id.co.evdavel.kios.support

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * 0 when there is no connected network (or no context), 1 on Wi-Fi, 2 on any other network.
     */
    fun getConnectivityStatus(context: Context?): Int {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> 0
            info.type == ConnectivityManager.TYPE_WIFI -> 1
            else -> 2
        }
    }
}
