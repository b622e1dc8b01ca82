/*
 * Describes one seat class offered for a trip, as read by Gson: its class name, grade,
 * availability count and adult, child and infant prices. The prices are kept as strings, not
 * numbers.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SeatSpec (
    @SerializedName("class")
    @Expose
    val seatClass: String,
    @SerializedName("availability")
    @Expose
    val availability: Int,
    @SerializedName("grade")
    @Expose
    val grade: String,
    @SerializedName("priceAdult")
    @Expose
    val priceAdult: String,
    @SerializedName("priceChild")
    @Expose
    val priceChild: String,
    @SerializedName("priceInfant")
    @Expose
    val priceInfant: String
)
