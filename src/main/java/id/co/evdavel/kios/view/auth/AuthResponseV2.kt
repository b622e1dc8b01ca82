/*
 * Gson reads the access token and refresh token from an auth response's JSON into this class.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthResponseV2(
    @Expose
    @SerializedName("access_token")
    val accessToken: String,

    @Expose
    @SerializedName("refresh_token")
    val refreshToken: String
)
