/*
 * Gson result of the login call, holding only a phone number.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @Expose @SerializedName("phone")
    val phone: String

)
