/*
 * Maps an API error JSON body with a message and a list of keys.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class ErrorBody (
    @SerializedName("message")
    val message: String,
    @SerializedName("keys")
    val keys: List<String>,

    )
