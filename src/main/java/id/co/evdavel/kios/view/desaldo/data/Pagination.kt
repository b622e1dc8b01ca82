/*
 * Page numbers that Gson reads inside HistoryResponse. Because these are primitive Ints, a key
 * missing from the JSON leaves its field at 0, not null.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Pagination(
        @SerializedName("next")
        @Expose
        val next: Int,
        @SerializedName("previous")
        @Expose
        val previous: Int,
        @SerializedName("last")
        @Expose
        val last: Int)
