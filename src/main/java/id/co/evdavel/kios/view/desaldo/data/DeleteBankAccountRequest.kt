/*
 * Request body that deletes a saved bank account, keyed as "idBank".
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteBankAccountRequest(
    @Expose
    @SerializedName("idBank")
    val idAccountBank: String
)
