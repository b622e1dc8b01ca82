/*
 * Represents one train schedule entry parsed by Gson, with dates, times and duration kept as raw
 * strings and a list of seat specifications.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only trainNumber is a var, so it alone can be reassigned after parsing; every other property is
 * fixed.
 */
data class Trains(
    @SerializedName("trainNumber")
    @Expose
    var trainNumber: String,
    @SerializedName("trainName")
    @Expose
    val trainName: String,
    @SerializedName("departureDate")
    @Expose
    val departureDate: String,
    @SerializedName("arrivalDate")
    @Expose
    val arrivalDate: String,
    @SerializedName("departureTime")
    @Expose
    val departureTime: String,
    @SerializedName("arrivalTime")
    @Expose
    val arrivalTime: String,
    @SerializedName("duration")
    @Expose
    val duration: String,
    @SerializedName("seats")
    @Expose
    val seats: List<SeatSpec>
)
