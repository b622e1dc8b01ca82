package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of deposits; totalCount is the count over all pages.
 */
data class HistoryDepositResponse(
    @Expose @SerializedName("totalCount")
    val totalCount: Int,
    @Expose @SerializedName("deposits")
    val deposits: List<Deposit>
)
