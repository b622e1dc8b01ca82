/*
 * Login body that sends a single identifier as emailOrPhone, along with the password and FCM
 * token, and sends "android" as from unless a caller overrides it.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginRequestV2(
    @SerializedName("emailOrPhone") @Expose val emailPhone: String,
    @SerializedName("password")     @Expose val password: String,
    @SerializedName("fcm_token")    @Expose val fcmToken: String,
    @SerializedName("from")         @Expose val from: String = "android"
)
