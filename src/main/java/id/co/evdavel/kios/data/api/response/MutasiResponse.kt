package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of balance mutations; the count and credit/debit totals cover the whole date range.
 */
data class MutasiResponse(
    @Expose @SerializedName("totalCount")
    val totalCount: Int,
    @Expose @SerializedName("totalCredit")
    val totalCredit: Long,
    @Expose @SerializedName("totalDebit")
    val totalDebit: Long,
    @Expose @SerializedName("mutations")
    val mutations: List<Mutation>
)
