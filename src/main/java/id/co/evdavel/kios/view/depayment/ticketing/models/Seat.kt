/*
 * Describes one seat read by Gson from JSON. The JSON key "class" maps to seatCclass because class
 * cannot be a plain Kotlin property name. owner has no annotations; its empty-string default
 * applies only when Kotlin code calls the constructor.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isFilled and groupColumn arrive as JSON numbers, while row and column are kept as strings.
 */
data class Seat (
    @SerializedName("row")
    @Expose
    val row: String,
    @SerializedName("column")
    @Expose
    val column: String,
    @SerializedName("class")
    @Expose
    val seatCclass: String,
    @SerializedName("isFilled")
    @Expose
    val isFilled: Int,
    @SerializedName("groupColumn")
    @Expose
    val groupColumn: Int,
    var owner: String? = ""
)
