/*
 * Retrofit endpoints for merchant registration, login confirmation, logout and PIN management;
 * bodies are form-encoded and each response comes back as a String.
 */
package id.co.evdavel.kios.data.api.endpoint

import okhttp3.FormBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthAPI {

    @POST("/merchant/auth/register")
    fun register(@Body request: FormBody): Call<String>

    @POST("/merchant/auth/confirm")
    fun confirmLogin(@Body request: FormBody): Call<String>

    @POST("/merchant/auth/resend-code")
    fun resendCode(@Body request: FormBody): Call<String>

    /**
     * Pin paths lack a leading slash, so they resolve under the base URL's path, while the
     * /merchant/auth paths resolve from the host root.
     */
    @GET("merchant/pin/check")
    fun checkPin(): Call<String>

    @POST("merchant/pin/create")
    fun registerPin(@Body request: FormBody): Call<String>

    @POST("merchant/pin/update")
    fun updatePin(@Body request: FormBody): Call<String>

    @POST("merchant/pin/compare")
    fun comparePin(@Body request: FormBody): Call<String>

    /**
     * forgetPin and forgetPinResend send no body; the confirm and update steps carry form fields.
     */
    @POST("merchant/pin/forget")
    fun forgetPin(): Call<String>

    @POST("merchant/pin/forget/confirm")
    fun forgetPinConfirm(@Body request: FormBody): Call<String>

    @POST("merchant/pin/forget/update")
    fun forgetPinUpdate(@Body request: FormBody): Call<String>

    @POST("merchant/pin/forget/resend")
    fun forgetPinResend(): Call<String>

    @POST("/merchant/auth/login")
    fun login(@Body request: FormBody): Call<String>

    /**
     * Only logout takes the Authorization value as a per-call argument.
     */
    @POST("/merchant/auth/logout")
    fun logout(@Header("Authorization") token: String, @Body request: FormBody): Call<String>

}
