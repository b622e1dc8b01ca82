package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of transactions. totalCount, ids, price and commission cover the whole filtered range,
 * not just this page.
 */
data class HistoryResponse(
    @Expose @SerializedName("totalCount")
    val totalCount: Int,
    @Expose @SerializedName("ids")
    val ids: List<Int>,
    @Expose @SerializedName("price")
    val price: Long,
    @Expose @SerializedName("commission")
    val commission: Long,
    @Expose @SerializedName("transactions")
    val transactions: List<Transaction>
)
