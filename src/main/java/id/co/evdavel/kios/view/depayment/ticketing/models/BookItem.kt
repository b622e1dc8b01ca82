/*
 * Describes one booking record read from JSON by Gson: its status, cancel reason, creation time,
 * booking code, nested departure, arrival and price objects, a download URL and a time limit.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * createdAt reads the key "created_at", while reason_cancel keeps the JSON key's own spelling as
 * its property name.
 */
data class BookItem(
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("status")
        val status: String,
        @Expose
        @SerializedName("reason_cancel")
        val reason_cancel: String,
        @Expose
        @SerializedName("created_at")
        val createdAt: String,
        @Expose
        @SerializedName("bookingCode")
        val bookingCode: String,
        @Expose
        @SerializedName("departure")
        val departure: StationDataBook,
        @Expose
        @SerializedName("arrival")
        val arrival: StationDataBook,
        @Expose
        @SerializedName("price")
        val price: PriceDataBook,
        @Expose
        @SerializedName("downloadUrl")
        val downloadUrl: String,
        @Expose
        @SerializedName("timeLimit")
        val timeLimit: String
)
