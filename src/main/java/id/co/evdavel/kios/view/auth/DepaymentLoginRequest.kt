/*
 * Gson writes emailOrPhone under the JSON key credential, not under its property name.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DepaymentLoginRequest(
    @Expose
    @SerializedName("credential")
    val emailOrPhone: String
)
