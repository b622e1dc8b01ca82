/*
 * Holds one page of HistoryItem rows under the key list, with the page numbers carried as
 * Pagination under the key pages.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HistoryResponse(
        @SerializedName("pages")
        @Expose
        val pagination: Pagination,
        @SerializedName("list")
        @Expose
        val list: List<HistoryItem>
)
