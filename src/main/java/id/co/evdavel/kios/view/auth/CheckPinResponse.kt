/*
 * Gson reads a single boolean status field from JSON into this class.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckPinResponse(
    @Expose
    @SerializedName("status")
    val status: Boolean
)
