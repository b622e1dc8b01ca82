/*
 * Gathers the login, profile, config and update calls against the main and depayment backends,
 * each wrapped in callAPI so callers get a BaseResponse of the parsed body. The only local write
 * is saveConfig, which stores the depayment service list through the DAO and then copies each
 * service's id into the app session under its code.
 */
package id.co.evdavel.kios.view.auth

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.model.ProfileResponse
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository @Inject constructor(
    val authSession: AuthSessionV2,
    val appSession: AppSessionV2,
    private val api: MainAPIService,
    private val depaymentApi: DepaymentAPIService,
    val db: DepaymentConfigDao
) : BaseRepository() {

    /**
     * Sends the FCM id kept in the auth session, turned into the request's text field by
     * toString() whatever type getFCMID returns.
     */
    suspend fun updateFCMToken(): BaseResponse<Any> = callAPI {
        api.updateFCMIdAsync(
            FCMUpdateTokenRequest(authSession.getFCMID().toString())
        )
    }

    suspend fun login(authRequest: AuthRequest): BaseResponse<AuthResponse> = callAPI {
        api.loginAsync(authRequest)
    }

    suspend fun loginDepayment(request: DepaymentLoginRequest): BaseResponse<DepaymentLoginResponse> = callAPI {
        depaymentApi.loginAsync(request)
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

    suspend fun checkDepaymentConfig(): BaseResponse<CheckConfigResponse> = callAPI {
        depaymentApi.checkUpdateConfigAsync()
    }

    suspend fun getDepaymentConfig(): BaseResponse<List<ServiceConfig>> = callAPI {
        depaymentApi.getConfigAsync()
    }

    /**
     * The result is whatever executeUpdate reports for this block. The DAO write runs before the
     * session loop, so if the save throws, the loop is never reached and no service ids are copied
     * into the session for a list that was not stored.
     */
    suspend fun saveConfig(services: List<ServiceConfig>): Boolean = executeUpdate {
        // Room refuses this blocking transaction on the main thread, where SplashVM calls it.
        withContext(Dispatchers.IO) { db.saveConfig(services) }

        // For example, a service with code X and id 5 is saved by calling saveIdService(X, 5).
        services.forEach {
            appSession.saveIdService(it.code, it.id)
        }
    }

    suspend fun checkUpdate(): BaseResponse<UpdateResponse> = callAPI {
        api.checkUpdateAsync()
    }

}
