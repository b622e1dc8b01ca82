/*
 * Gson maps a name and phone number from JSON fields of the same names into this pair.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CS(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("phone")
    val phone: String
)
