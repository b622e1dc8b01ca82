/*
 * Sends a login request to the auth service, wrapped by callAPI. When the result is OK, it stores
 * the returned access and refresh tokens in AuthSessionV2, then hands the response back unchanged.
 */
package id.co.evdavel.kios.view.auth.loginv2

import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.AuthResponseV2
import id.co.evdavel.kios.view.auth.LoginRequestV2
import javax.inject.Inject

class LoginRepository @Inject constructor(
        private val authApi: NewAuthService,
        private val authRepo: AuthSessionV2
) : BaseRepository() {

    suspend fun login(request: LoginRequestV2): BaseResponse<AuthResponseV2> {
        val response = callAPI { authApi.loginAsync(request) }
        if (response.isResultOk) {
            // Tokens are saved only for an OK result, so a failed login leaves the stored session
            // as it was. The caller sees the same response either way.
            authRepo.saveToken(response.data?.accessToken!!)
            authRepo.saveRefreshToken(response.data?.refreshToken!!)
        }
        return response
    }

}
