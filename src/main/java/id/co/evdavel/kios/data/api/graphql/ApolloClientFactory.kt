/*
 * Builds Apollo GraphQL clients for the deshop server URL. One builder is created once and reused,
 * and each call sets on it an OkHttp client made for the given token before building.
 */
package id.co.evdavel.kios.data.api.graphql

import com.apollographql.apollo.ApolloClient
import id.co.evdavel.kios.data.api.OkHttpClientFactory
import id.co.evdavel.kios.support.deshopURL

object ApolloClientFactory {

    private val apolloBuilder: ApolloClient.Builder

    init {
        apolloBuilder = ApolloClient.builder().serverUrl(deshopURL)
    }

    fun createApolloClient(authToken: String): ApolloClient {
        apolloBuilder.okHttpClient(OkHttpClientFactory.getInstance(authToken))
        return apolloBuilder.build()
    }
}
