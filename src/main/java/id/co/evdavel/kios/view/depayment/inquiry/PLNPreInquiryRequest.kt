/*
 * Gson-mapped request body carrying two required strings, serialized under the JSON keys
 * idPelanggan and code.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PLNPreInquiryRequest(
    @SerializedName("idPelanggan")
    @Expose
    val idPelanggan: String,

    @SerializedName("code")
    @Expose
    val code: String
)
