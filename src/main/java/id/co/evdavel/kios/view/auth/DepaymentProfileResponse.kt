/*
 * Gson reads name, email and phone strings plus a nested merchant JSON object, which it maps into
 * a Merchant value.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DepaymentProfileResponse(
    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("email")
    val email: String,

    @Expose
    @SerializedName("phone")
    val phone: String,

    @Expose
    @SerializedName("merchant")
    val merchant: Merchant
)
