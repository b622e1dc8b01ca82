/*
 * Sends the server logout request for a token and only logs the outcome. manualLogOut() moves to
 * the IO dispatcher, builds a GET request with the headers from addDelivHeaders, runs it
 * synchronously and writes the response body to the debug log.
 */
package id.co.evdavel.kios.service.worker.logout

import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.evdavel.kios.data.api.interceptor.addDelivHeaders
import id.co.evdavel.kios.support.baseURL
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.base.BaseRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class LogoutRepository @Inject constructor(
    private val chuckerInterceptor: ChuckerInterceptor
) : BaseRepository() {

    suspend fun manualLogOut(token: String) {
        withContext(Dispatchers.IO) {
            val url = baseURL + "merchant/auth/logout"
            // A new client with its own dispatcher is built on each call, so LogoutWorker's
            // earlier cancelAll() on its injected client does not cancel this request.
            val client = OkHttpClient.Builder()
                .addInterceptor(chuckerInterceptor)
                .build()

            val request = Request.Builder()
                .addDelivHeaders(token)
                .url(url)
                .get()
                .build()
            // Only IOException is caught; a network failure is logged and the method returns
            // normally.
            try {
                val response = client.newCall(request).execute()
                response.body?.also { body ->
                    debugLog(body.string())
                }
            } catch (e: IOException) {
                e.printDebugLog()
            }
        }
    }
}
