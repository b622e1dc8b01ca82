/*
 * Gson-mapped request body pairing idPelanggan with a code, under the JSON keys idPelanggan and
 * code.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FinanceInquiryRequest(
        @Expose @SerializedName("idPelanggan") val idPelanggan: String,
        @Expose @SerializedName("code") val code: String
)
