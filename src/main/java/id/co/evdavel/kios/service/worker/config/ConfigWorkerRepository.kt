/*
 * Holds the worker's remote calls and its local write of the service config. Each fetch wraps an
 * API service call in callAPI and returns a BaseResponse, whose success flag and data the worker
 * reads. saveConfig runs inside executeQuery, and appSession is public so the worker can write
 * session values directly.
 */
package id.co.evdavel.kios.service.worker.config

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.AppConfigResponse
import id.co.evdavel.kios.view.auth.CheckConfigResponse
import id.co.evdavel.kios.view.auth.DepaymentProfileResponse
import id.co.evdavel.kios.view.auth.ServiceConfig
import id.co.evdavel.kios.model.ProfileResponse

import javax.inject.Inject

class ConfigWorkerRepository @Inject constructor(
    val appSession: AppSessionV2,
    private val depaymentApi: DepaymentAPIService,
    private val api: MainAPIService,
    private val db: DepaymentConfigDao,
) : BaseRepository() {

    /**
     * The timestamp in this response is what the worker compares with the stored config version.
     */
    suspend fun checkDepaymentConfig(): BaseResponse<CheckConfigResponse> = callAPI {
        depaymentApi.checkUpdateConfigAsync()
    }

    suspend fun getDepaymentConfig(): BaseResponse<List<ServiceConfig>> = callAPI {
        depaymentApi.getConfigAsync()
    }

    /**
     * Stores the list through the DAO, then records each service's id under its code in the
     * session. When codes repeat, the later entry's id is written last.
     */
    suspend fun saveConfig(data: List<ServiceConfig>) = executeQuery {
        db.saveConfig(data)
        data.forEach { service ->
            appSession.saveIdService(service.code, service.id)
        }
    }

    suspend fun getDepaymentProfile(): BaseResponse<DepaymentProfileResponse> = callAPI {
        depaymentApi.getProfileAsync()
    }

    suspend fun getProfile(): BaseResponse<ProfileResponse> = callAPI {
        api.getProfileAsync()
    }

    suspend fun getAppConfig(): BaseResponse<AppConfigResponse> = callAPI {
        api.getConfigAsync()
    }


}
