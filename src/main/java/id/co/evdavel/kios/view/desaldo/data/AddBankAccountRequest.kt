/*
 * Request body for adding a bank account, serialized by Gson with the owner name, bank name and
 * account number under snake_case keys.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddBankAccountRequest(
    @Expose
    @SerializedName("nama_pemilik")
    val name: String,

    @Expose
    @SerializedName("nama_bank")
    val bankName: String,

    @Expose
    @SerializedName("no_rekening")
    val accountNumber: String
)
