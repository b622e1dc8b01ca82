/*
 * Gson body that asks for one page of history filtered by transactionType, with the page given as
 * a plain Int.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HistoryRequest(
        @SerializedName("transactionType")
        @Expose
        val transactionType: String,
        @SerializedName("page")
        @Expose
        val page: Int,
)
