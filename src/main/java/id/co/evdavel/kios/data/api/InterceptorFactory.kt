package id.co.evdavel.kios.data.api

import id.co.evdavel.kios.support.debugLog

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object InterceptorFactory {

    fun jsonTypeInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .build()
        )
    }

    /**
     * token is the whole header value, e.g. "Bearer abc".
     */
    fun authInterceptor(token: String): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
    }

    /**
     * Logs through debugLog, which keeps request and response bodies out of release logs.
     */
    fun loggingInterceptor(): Interceptor =
        HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) = debugLog(message)
        }).apply { level = HttpLoggingInterceptor.Level.BODY }
}
