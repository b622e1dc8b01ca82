/*
 * Sends a registration request through the auth service and, when the result is ok, stores the
 * returned access and refresh tokens in the session; the response is returned unchanged.
 */
package id.co.evdavel.kios.view.auth.registerv2

import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.AuthResponseV2
import id.co.evdavel.kios.view.auth.RegisterRequestV2
import javax.inject.Inject

class RegisterRepository @Inject constructor(
  private val authApi: NewAuthService,
  private val authRepo: AuthSessionV2
) : BaseRepository() {

  suspend fun register(request: RegisterRequestV2): BaseResponse<AuthResponseV2> {
    val response = callAPI {
      authApi.registerAsync(request)
    }
    if (response.isResultOk) {
      // An ok response must carry both tokens, because a null one makes !! throw.
      authRepo.saveToken(response.data?.accessToken!!)
      authRepo.saveRefreshToken(response.data?.refreshToken!!)
    }
    return response
  }
}
