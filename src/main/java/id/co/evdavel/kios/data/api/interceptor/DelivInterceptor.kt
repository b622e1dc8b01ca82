/*
 * Adds auth and app headers to each request and, on a 401, refreshes the token and replays the
 * request once. handleSessionExpired either reuses a token another thread already obtained or
 * calls the refresh endpoint with the refresh token. handleRefreshTokenSuccess then stores both
 * new tokens before retrying. sessionHandler forces a logout when tokens are missing or the
 * refresh fails.
 */
package id.co.evdavel.kios.data.api.interceptor

import com.google.gson.Gson
import id.co.evdavel.kios.data.api.SessionHandler
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.baseURL
import id.co.evdavel.kios.view.auth.AuthResponseV2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.util.UUID

class DelivInterceptor(
    private val session: AuthSessionV2,
    private val sessionHandler: SessionHandler
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val accessToken = session.getToken()

        if (accessToken != null) {
            requestBuilder.addHeader("Authorization", "Bearer $accessToken")
        }
        // addHeader appends, so headers already on the incoming request stay alongside these. The
        // idempotent key is carried unchanged into the retry, which is rebuilt from this request.
        val request = requestBuilder.addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Apk-Version", "1.9.0")
            .addHeader("Apk-Code", 32.toString())
            .header("X-Idempotent-Key", UUID.randomUUID().toString())
            .build()

        val response = chain.proceed(request)

        return if (response.code == 401) {
            val currentRefreshToken = session.getRefreshToken()
            if (currentRefreshToken != null && accessToken != null) {
                // Locking on the interceptor serializes refreshes. A thread that waited here finds
                // the token changed and only retries.
                synchronized(this) {
                    handleSessionExpired(request, response, chain, accessToken, currentRefreshToken)
                }
            } else {
                sessionHandler.onForceLogout()
                response
            }
        } else response
    }

    private fun handleSessionExpired(
        originalRequest: Request,
        originalResponse: Response,
        chain: Interceptor.Chain,
        oldToken: String,
        refreshToken: String
    ): Response {
        val newToken = session.getToken()
        // The token was already refreshed by another request; retry with it
        if (newToken != oldToken) {
            // The 401 response is closed before the next proceed so its connection is released.
            originalResponse.close()
            val newRequest = originalRequest
                .newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build()
            return chain.proceed(newRequest)
        } else {
            val url = baseURL + "merchant/auth/refresh"
            // Reuses the builder but swaps in the refresh URL, drops any body via GET and sends
            // the refresh token as the bearer.
            val request =
                originalRequest.newBuilder().addDelivHeaders(refreshToken).url(url).get().build()
            originalResponse.close()
            val refreshResponse = chain.proceed(request)
            // Only a 200 counts as success. Any other code logs out and returns the refresh
            // response, not the original 401.
            return if (refreshResponse.code == 200) {
                handleRefreshTokenSuccess(originalRequest, chain, refreshResponse)
            } else {
                sessionHandler.onForceLogout()
                refreshResponse
            }
        }
    }

    private fun handleRefreshTokenSuccess(
        originalRequest: Request,
        chain: Interceptor.Chain,
        refreshTokenResponse: Response
    ): Response {
        // Reads the body once and expects a top-level data object shaped like AuthResponseV2. A
        // missing body or data key throws.
        val body = refreshTokenResponse.body!!
        val resString = body.string()
        val dataObject = JSONObject(resString).getJSONObject("data")
        val authResponse =
            Gson().fromJson(dataObject.toString(), AuthResponseV2::class.java)
        session.saveToken(authResponse.accessToken)
        session.saveRefreshToken(authResponse.refreshToken)
        val newRequest =
            originalRequest.newBuilder().header(
                "Authorization",
                "Bearer ${authResponse.accessToken}"
            ).build()
        refreshTokenResponse.close()
        return chain.proceed(newRequest)
    }
}

/**
 * header replaces existing values, so headers copied from the original request are overwritten
 * rather than doubled.
 */
fun Request.Builder.addDelivHeaders(token:String): Request.Builder {
    this.header("Authorization", "Bearer $token")
    this.header("Content-Type", "application/json")
    this.header("Accept", "application/json")
    this.header("Apk-Version", "1.9.0")
    this.header("Apk-Code", 32.toString())
    this.header("X-Idempotent-Key", UUID.randomUUID().toString())
    return this
}
