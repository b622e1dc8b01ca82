/*
 * Request body for a coordinate pair; lat and lon are serialised under the latitude and longitude
 * keys.
 */
package id.co.evdavel.kios.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateLocationRequest(
        @SerializedName("latitude")
        @Expose
        val lat: Double,
        @SerializedName("longitude")
        @Expose
        val lon: Double
)
