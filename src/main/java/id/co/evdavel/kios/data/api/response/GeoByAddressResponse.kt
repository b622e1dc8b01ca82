package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The position found for an address, as decimal strings.
 */
data class GeoByAddressResponse(
    @Expose @SerializedName("lat") val lat: String,
    @Expose @SerializedName("lon") val lon: String
)
