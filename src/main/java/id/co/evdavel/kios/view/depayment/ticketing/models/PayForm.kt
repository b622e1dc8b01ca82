/*
 * Request body for paying a booking, naming the booking by its code and attaching a position.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Longitude and latitude are strings, so callers must format the coordinates as text before
 * building this.
 */
data class PayForm(
        @Expose
        @SerializedName("bookingCode")
        val bookingCode: String,
        @Expose
        @SerializedName("longitude")
        val longitude: String,
        @Expose
        @SerializedName("latitude")
        val latitude: String
)
