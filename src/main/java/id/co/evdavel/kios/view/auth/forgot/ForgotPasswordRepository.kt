/*
 * Sends a forgot-password request: the email is wrapped in a ForgotPasswordRequest, and the
 * endpoint call goes through the base class's callAPI, which returns a BaseResponse.
 */
package id.co.evdavel.kios.view.auth.forgot

import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.ForgotPasswordRequest
import javax.inject.Inject

class ForgotPasswordRepository @Inject constructor(private val api: NewAuthService): BaseRepository() {
    suspend fun forgotPassword(email: String): BaseResponse<Any> {
        return callAPI { api.forgotPasswordAsync(ForgotPasswordRequest(email)) }
    }
}
