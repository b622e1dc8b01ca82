/*
 * Request body that identifies a booking by its code alone, sent under the key bookingCode.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetailBookForm(
        @Expose
        @SerializedName("bookingCode")
        val bookingCode: String
)
