/*
 * Declares the newer Retrofit auth calls: register, login, password reset, logout and token
 * refresh. Paths have no leading slash, so Retrofit appends them to the base URL path.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.AuthResponseV2
import id.co.evdavel.kios.view.auth.ForgotPasswordRequest
import id.co.evdavel.kios.view.auth.LoginRequestV2
import id.co.evdavel.kios.view.auth.RegisterRequestV2
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NewAuthService {

    @POST("merchant/auth/register")
    fun registerAsync(@Body request: RegisterRequestV2): Deferred<Response<BaseResponse<AuthResponseV2>>>

    @POST("merchant/auth/login")
    fun loginAsync(@Body request: LoginRequestV2): Deferred<Response<BaseResponse<AuthResponseV2>>>

    @POST("forget-password")
    fun forgotPasswordAsync(@Body request: ForgotPasswordRequest): Deferred<Response<BaseResponse<Any>>>

    /**
     * Logout here is a GET with no body, unlike the POST with a LogoutRequest in MainAPIService.
     */
    @GET("merchant/auth/logout")
    fun logutAsync(): Deferred<Response<BaseResponse<Any>>>

    @GET("merchant/auth/refresh")
    fun refreshTokenAsync(): Deferred<Response<BaseResponse<AuthResponseV2>>>
}
