/*
 * Gson request body for the login call, with each field bound to its JSON key.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @Expose @SerializedName("name")
    val name: String,

    @Expose @SerializedName("phone")
    val phone: String,

    @Expose @SerializedName("email")
    val email: String,

    @Expose @SerializedName("referralCode")
    val referral: String = ""

)
