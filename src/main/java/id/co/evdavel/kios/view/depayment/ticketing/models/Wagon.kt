/*
 * Describes one wagon parsed from JSON: its code, its number, and its seat layout in array order.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Wagon(
    @SerializedName("wagonCode")
    @Expose
    val wagonCode: String,
    @SerializedName("wagonNumber")
    @Expose
    val wagonNumber: String,
    @SerializedName("layout")
    @Expose
    val layout: List<Seat>
)
