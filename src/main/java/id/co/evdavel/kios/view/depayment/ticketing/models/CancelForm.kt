/*
 * Holds the values sent to cancel a booking, each serialized by Gson under the JSON key in its
 * annotation.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null, so a caller must supply each one.
 */
data class CancelForm(
        @Expose
        @SerializedName("bookingCode")
        val bookingCode: String,

        @Expose
        @SerializedName("transactionId")
        val transactionId: String,

        @Expose
        @SerializedName("reason")
        val reason: String
)
