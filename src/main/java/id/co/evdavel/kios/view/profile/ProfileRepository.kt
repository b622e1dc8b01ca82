/*
 * Pulls verification, balance and PIN state through callAPI and caches the results in the shared
 * AppSessionV2 session; all methods suspend, so they must be called from a coroutine.
 */
package id.co.evdavel.kios.view.profile

import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.base.BaseRepository

import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val api: MainAPIService,
    private val desaldoApi: DesaldoAPI,
    val session: AppSessionV2
) : BaseRepository() {

    suspend fun syncVerification() {
        val result = callAPI { api.checkVerificationAsync() }
        // Null data keeps the previously saved value.
        result.data?.let(session::saveBalanceVerification)
    }

    suspend fun syncSaldo() {
        callAPI { desaldoApi.getSaldoAsync() }.data?.toLong()?.run {
            session.saveDesaldoBalance(this)
        }
    }

    suspend fun syncPin() {
        callAPI { api.checkPin() }.data?.let {
            session.pinSet(it.status)
        }
    }

    suspend fun isPinSet(): Boolean {
        // Null data counts as no PIN; unlike syncPin, that false is still saved to session.
        val result = callAPI { api.checkPin() }.data?.run { status }
            ?: false
        session.pinSet(result)

        return result
    }


}
