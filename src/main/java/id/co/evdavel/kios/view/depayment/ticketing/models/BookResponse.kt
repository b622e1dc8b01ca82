/*
 * Reads only the booking code from a booking reply's JSON through Gson.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookResponse(
        @Expose
        @SerializedName("bookingCode")
        val bookingCode: String
)
