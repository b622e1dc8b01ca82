/*
 * Gson-mapped request body holding only idPelanggan, under the key idPelanggan.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OnlyIDInquiryRequest(@Expose @SerializedName("idPelanggan") val idPelanggan: String)
