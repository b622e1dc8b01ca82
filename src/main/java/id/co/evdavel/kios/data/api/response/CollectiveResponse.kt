package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of collectors; totalCount is the count over all pages.
 */
data class CollectiveResponse(
    @Expose @SerializedName("totalCount")
    val totalCount: Int,
    @Expose @SerializedName("collectors")
    val collectors: List<Collector>
)
