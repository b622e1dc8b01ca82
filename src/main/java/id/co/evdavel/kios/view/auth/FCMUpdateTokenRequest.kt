/*
 * Gson request body that sends one token under the key "token".
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FCMUpdateTokenRequest(
    @SerializedName("token")
    @Expose
    val token: String
)
