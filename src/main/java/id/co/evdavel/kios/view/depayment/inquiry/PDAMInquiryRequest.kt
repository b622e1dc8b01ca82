/*
 * Gson-mapped request body pairing idPelanggan with a city, under the key pdamCity.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PDAMInquiryRequest(
        @Expose @SerializedName("idPelanggan") val idPelanggan: String,
        @Expose @SerializedName("pdamCity") val city: String
)
