/*
 * Carries a seat-change request for one booking and transaction: the target wagon and the chosen
 * seats, serialized by Gson under the annotated keys.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The seats list is written as a JSON array, one element per SeatDetail.
 */
data class ChangeSeatForm(
        @Expose
        @SerializedName("bookingCode")
        val bookingCode: String,

        @Expose
        @SerializedName("transactionId")
        val transactionId: String,

        @Expose
        @SerializedName("wagonCode")
        val wagonCode: String,

        @Expose
        @SerializedName("wagonNumber")
        val wagonNumber: String,

        @Expose
        @SerializedName("seats")
        val seats: ArrayList<SeatDetail>
)
