/*
 * Gson fills the name, email and phone strings from JSON fields with the same names.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DepaymentLoginResponse (
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("phone")
    val phone: String
)
