/*
 * Declares the Retrofit endpoints for app config, login with code confirmation, registration,
 * token refresh, logout, FCM token storage, update check, profile, identity verification, location
 * and PIN status. Each call returns a Deferred wrapping Response. The Retrofit instance therefore
 * needs a call adapter that yields Deferred. Non-2xx replies come back as a Response to inspect
 * instead of being thrown.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.model.CheckVerificationResponse
import id.co.evdavel.kios.model.FcmIdUpdateRequest
import id.co.evdavel.kios.model.ProfileResponse
import id.co.evdavel.kios.model.UpdateLocationRequest
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.AppConfigResponse
import id.co.evdavel.kios.view.auth.AuthRequest
import id.co.evdavel.kios.view.auth.AuthResponse
import id.co.evdavel.kios.view.auth.AuthResponseV2
import id.co.evdavel.kios.view.auth.CheckPinResponse
import id.co.evdavel.kios.view.auth.ConfirmLoginResponse
import id.co.evdavel.kios.view.auth.ConfirmOTPRequest
import id.co.evdavel.kios.view.auth.FCMUpdateTokenRequest
import id.co.evdavel.kios.view.auth.LogoutRequest
import id.co.evdavel.kios.view.auth.RetryOTPRequest
import id.co.evdavel.kios.view.auth.UpdateResponse
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MainAPIService {
    /**
     * Paths starting with a slash resolve from the host root and drop any path in the base URL.
     * Paths without one, such as refresh and location here, are appended to it.
     */
    @GET("/general/app/config")
    fun getConfigAsync(): Deferred<Response<BaseResponse<AppConfigResponse>>>

    @POST("/merchant/auth/login")
    fun loginAsync(@Body request: AuthRequest): Deferred<Response<BaseResponse<AuthResponse>>>

    @POST("/merchant/auth/confirm")
    fun confirmLoginAsync(@Body request: ConfirmOTPRequest): Deferred<Response<BaseResponse<ConfirmLoginResponse>>>

    @POST("/merchant/auth/resend-code")
    fun resendCodeAsync(@Body request: RetryOTPRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("/merchant/auth/register")
    fun registerAsync(@Body request: AuthRequest): Deferred<Response<BaseResponse<AuthResponse>>>

    @GET("merchant/auth/refresh")
    fun refreshTokenAsync(): Deferred<Response<BaseResponse<AuthResponseV2>>>

    @POST("/merchant/auth/logout")
    fun logoutAsync(@Body request: LogoutRequest): Deferred<Response<BaseResponse<Any>>>

    /**
     * Both overloads share a name and are picked by the request type. This one uses the relative
     * path and the next one uses the root-relative path.
     */
    @POST("merchant/account/storefcm")
    fun updateFCMIdAsync(@Body request: FcmIdUpdateRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("/merchant/account/storefcm")
    fun updateFCMIdAsync(@Body request: FCMUpdateTokenRequest): Deferred<Response<BaseResponse<Any>>>

    @GET("/general/app/checkupdate")
    fun checkUpdateAsync(): Deferred<Response<BaseResponse<UpdateResponse>>>

    @GET("profile")
    fun getProfileAsync(): Deferred<Response<BaseResponse<ProfileResponse>>>

    @Multipart
    @POST("merchant/balance/verify")
    fun sendVerificationAsync(@Part identityImage: MultipartBody.Part,
                              @Part selfieImage: MultipartBody.Part): Deferred<Response<BaseResponse<Any>>>

    @POST("merchant/account/updatelocation")
    fun updateUserCoordinateAsync(@Body request: UpdateLocationRequest): Deferred<Response<BaseResponse<Any>>>

    @GET("merchant/pin/check")
    fun checkPin(): Deferred<Response<BaseResponse<CheckPinResponse>>>

    /**
     * Same path as the upload above, but as a GET that reads the verification state.
     */
    @GET("merchant/balance/verify")
    fun checkVerificationAsync(): Deferred<Response<BaseResponse<CheckVerificationResponse>>>

}
