package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LatLonRequest(
    @Expose @SerializedName("lat") val lat: String,
    @Expose @SerializedName("lon") val lon: String
)
