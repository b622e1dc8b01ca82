/*
 * Sends a phone and an email as JSON fields of the same names through Gson.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DepaymentCheckCredRequest(
    @Expose
    @SerializedName("phone")
    val phone: String,

    @Expose
    @SerializedName("email")
    val email: String
)
