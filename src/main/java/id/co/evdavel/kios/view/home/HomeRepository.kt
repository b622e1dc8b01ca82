/*
 * Groups the home screen's remote calls: one GraphQL merchant query through Apollo and three REST
 * calls through MainAPIService. Each call is wrapped by a BaseRepository helper, and the first
 * three return a BaseResponse. Only syncVerification writes to the session, saving the
 * verification data it receives.
 */
package id.co.evdavel.kios.view.home

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import id.co.evdavel.kios.MyMerchantQuery
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.model.FcmIdUpdateRequest
import id.co.evdavel.kios.model.UpdateLocationRequest
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import javax.inject.Inject

class HomeRepository @Inject constructor(
    private val apollo: ApolloClient,
    private val api: MainAPIService,
    private val session: AppSessionV2,
) : BaseRepository() {
    suspend fun myMerchant(): BaseResponse<MyMerchantQuery.Data> =
        apolloExecute { apollo.query(MyMerchantQuery()).toDeferred() }

    suspend fun refreshFCMId(fcmId: String): BaseResponse<Any> = callAPI {
        api.updateFCMIdAsync(FcmIdUpdateRequest(fcmId))
    }

    suspend fun updateLocation(lat: Double, lon: Double): BaseResponse<Any> = callAPI {
        api.updateUserCoordinateAsync(
            UpdateLocationRequest(lat, lon)
        )
    }

    suspend fun syncVerification() {
        val response = callAPI { api.checkVerificationAsync() }.data
        // If the response has no data, the session keeps its earlier value, and the caller gets no
        // result either way.
        response?.let { session.saveBalanceVerification(it) }
    }
}
