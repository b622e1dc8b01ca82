/*
 * Carries the customers list and a totalCount taken from JSON, not counted from the list.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerResponse(
    @Expose @SerializedName("customers")
    val customers: List<Customer>,
    @Expose @SerializedName("totalCount")
    val totalCount: Int,
)
