/*
 * Wraps the single token string that Gson reads from the JSON field token.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmLoginResponse (
    @Expose
    @SerializedName("token")
    val token: String
)
