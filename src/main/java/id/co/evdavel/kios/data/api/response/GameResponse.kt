/*
 * Gson-mapped game reply with string customer fields and description, Long price, admin and
 * commission, and a nested GameInquiry under extras.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GameResponse (
    @Expose @SerializedName("customerNumber") val customerNumber: String,
    @Expose @SerializedName("customerName") val customerName: String,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("price") val price: Long,
    @Expose @SerializedName("admin") val admin: Long,
    @Expose @SerializedName("commission") val commission: Long,
    @Expose @SerializedName("extras") val extras: GameInquiry
)
