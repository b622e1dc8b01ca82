/*
 * Gson-mapped inquiry request body holding the customer id and month, sent under these JSON names.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BPJSInquiryRequest(

    @Expose
    @SerializedName("idPelanggan")
    val idPelanggan: String,

    @Expose
    @SerializedName("month")
    val month: String
)
