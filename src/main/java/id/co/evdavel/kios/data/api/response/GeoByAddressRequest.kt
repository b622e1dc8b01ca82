/*
 * Carries one address string, which Gson writes under the address key.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeoByAddressRequest(
    @Expose @SerializedName("address") val address: String
)
