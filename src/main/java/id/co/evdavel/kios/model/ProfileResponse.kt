/*
 * Profile data parsed by Gson from the name, email and phone keys, each declared as a non-null
 * string.
 */
package id.co.evdavel.kios.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileResponse (
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("email")
        @Expose
        val email: String,
        @SerializedName("phone")
        @Expose
        val phone: String
        )
