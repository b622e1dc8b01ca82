/*
 * Gson-mapped validation errors, with a nullable message list each for username and phone.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class ErrorValidator(
    @SerializedName("username") val username: List<String>?,
    @SerializedName("phone") val phone: List<String>?
)
