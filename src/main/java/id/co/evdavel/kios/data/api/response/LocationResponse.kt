package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The address found for a position.
 */
data class LocationResponse(
    @Expose @SerializedName("address") val address: String
)
