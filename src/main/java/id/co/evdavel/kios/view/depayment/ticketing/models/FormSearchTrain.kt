/*
 * Search request for trains from an origin to a destination on a date, each sent as a string.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No format is checked on date; it is sent exactly as the caller gives it.
 */
data class FormSearchTrain(
        @Expose
        @SerializedName("origin")
        val origin: String,

        @Expose
        @SerializedName("destination")
        val destination: String,

        @Expose
        @SerializedName("date")
        val date: String
)
