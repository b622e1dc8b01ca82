/*
 * Builds Retrofit proxies for the depayment backend from one shared builder plus the cached client
 * from OkHttpClientFactory.
 */
package id.co.evdavel.kios.data.api

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import id.co.evdavel.kios.support.getDepaymentBaseURL

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIServiceFactory {
    private val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(
                    GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())

    /**
     * authToken only takes effect if no client is cached yet, for example right after
     * invokeNewToken cleared it.
     */
    fun <S> createDepayment(serviceClass: Class<S>, authToken: String): S{
        builder.baseUrl(getDepaymentBaseURL())
        builder.client(OkHttpClientFactory.getInstance(authToken))
        val retrofit = builder.build()
        return retrofit.create(serviceClass)
    }
}
