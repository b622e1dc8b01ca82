/*
 * Carries a single timestamp string that Gson reads from the JSON field timestamp.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckConfigResponse(
    @Expose
    @SerializedName("timestamp")
    val timestamp: String
)
