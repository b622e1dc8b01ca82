/*
 * Holds a train booking request for Gson: route, date, train and seat choice, passenger counts,
 * the chosen schedule's departure and arrival, the adult fare and the passenger details, all
 * written as one JSON object keyed by the annotation names.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookForm(
        @Expose
        @SerializedName("origin")
        val origin: String,
        @Expose
        @SerializedName("destination")
        val destination: String,
        @Expose
        @SerializedName("date")
        val date: String,
        @Expose
        @SerializedName("trainNumber")
        val trainNumber: String,
        @Expose
        @SerializedName("class")
        val seatClass: String,
        @Expose
        @SerializedName("grade")
        val grade: String,
        @Expose
        @SerializedName("adult")
        val adult: String,
        @Expose
        @SerializedName("infant")
        val baby: String,
        @Expose
        @SerializedName("trainName")
        val trainName: String,
        @Expose
        @SerializedName("departureStation")
        val departureStation: String,
        @Expose
        @SerializedName("departureTime")
        val departureTime: String,
        @Expose
        @SerializedName("departureDate")
        val departureDate: String,
        @Expose
        @SerializedName("arrivalStation")
        val arrivalStation: String,
        @Expose
        @SerializedName("arrivalTime")
        val arrivalTime: String,
        @Expose
        @SerializedName("arrivalDate")
        val arrivalDate: String,
        @Expose
        @SerializedName("priceAdult")
        val priceAdult: String,
        @Expose
        @SerializedName("passengers")
        val passengers: PassengerForm
)
