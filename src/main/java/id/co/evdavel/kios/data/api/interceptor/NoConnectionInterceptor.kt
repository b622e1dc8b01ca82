/*
 * Fails a request before it reaches the network when the system reports no connected active
 * network. The failure is an IOException subclass, so OkHttp callers see it through their usual
 * I/O error path.
 */
package id.co.evdavel.kios.data.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class NoConnectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnectionOn()) {
            throw NoConnectivityException()
        }

        return chain.proceed(chain.request())
    }

    private fun isConnectionOn(): Boolean {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    class NoConnectivityException : IOException() {
        /**
         * Fixed user-facing text, returned the same for every failure.
         */
        override val message: String
            get() = "Anda tidak tersambung Wi-Fi atau paket data"
    }
}
