/*
 * Gson serializes these five strings to JSON: a code with its email or phone, plus FCM token, app
 * code and app version.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys mix styles: emailOrPhone stays camelCase while the other three use snake_case.
 */
data class ConfirmOTPRequest (
    @Expose
    @SerializedName("emailOrPhone")
    val emailOrPhone: String,
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("fcm_token")
    val fcmToken: String,
    @Expose
    @SerializedName("app_code")
    val appCode: String,
    @Expose
    @SerializedName("app_version")
    val appVersion: String
)
