/*
 * Holds a user's name, email and phone, read by Gson from the JSON keys of the same names.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class User(
    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("email")
    val email: String,

    @field:SerializedName("phone")
    val phone: String
)
