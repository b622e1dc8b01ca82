/*
 * Pairs a date and time with a nested StationBook, which Gson fills from the JSON object under the
 * key station.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StationDataBook (
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("time")
    @Expose
    val time: String,
    @SerializedName("station")
    @Expose
    val station: StationBook
)
