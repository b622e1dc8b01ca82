/*
 * Describes the body of a withdrawal request, with Gson annotations mapping each English-named
 * Kotlin property to the JSON field name in its annotation.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WithdrawRequest(
    @SerializedName("nominal") @Expose val nominal: Long,
    @SerializedName("namaPemilik") @Expose val name: String,
    @SerializedName("namaBank") @Expose val bankName: String,
    @SerializedName("noRekening") @Expose val accountNumber: String
)
