/*
 * Retrofit endpoints for app config and update checks, plus merchant location, FCM id and contact
 * uploads, each returning a String.
 */
package id.co.evdavel.kios.data.api.endpoint

import okhttp3.FormBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface MainAPI {

    @GET("/general/app/config")
    fun checkConfig():Call<String>

    @GET("/general/app/checkupdate")
    fun checkUpdate():Call<String>

    @POST("merchant/account/updatelocation")
    fun updateUserCoordinate(@Body request: FormBody):Call<String>

    @POST("merchant/account/storefcm")
    fun updateFCMId(@Body request: FormBody):Call<String>

    /**
     * Contacts are sent as prebuilt JSON text; the status call under the same export route takes
     * no arguments.
     */
    @Headers("Content-Type: application/json")
    @POST("merchant/account/exportcontacts")
    fun uploadContacts(@Body request: String):Call<String>

    @GET("merchant/account/exportcontacts/status")
    fun checkIsUploadContact():Call<String>
}
