/*
 * Caches one OkHttp client with minute-scale timeouts and JSON, auth and logging interceptors;
 * invokeNewToken discards it and builds a new one for a new token.
 */
package id.co.evdavel.kios.data.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object OkHttpClientFactory {

    /**
     * Volatile so the unlocked first read sees a client that another thread published under the
     * lock.
     */
    @Volatile
    private var instance: OkHttpClient? =null

    /**
     * The second null check inside synchronized stops two threads from both building a client;
     * once one is cached, the token argument is ignored.
     */
    fun getInstance(token: String): OkHttpClient {
        return instance ?: synchronized(this) {
            instance ?: OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .addInterceptor(InterceptorFactory.jsonTypeInterceptor())
                    .addInterceptor(InterceptorFactory.authInterceptor(token))
                    .addInterceptor(InterceptorFactory.loggingInterceptor())
                    .build()
                    .also { instance = it }
        }
    }

    fun invokeNewToken(token: String){
        instance = null
        getInstance(token)
    }
}
