/*
 * Gson-mapped JSON object that sends one collectorId with a list of CustomerData entries, so
 * several customers travel in one payload.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerAddMultiRequest(
    @Expose
    @SerializedName("collectorId")
    val collectorId: String,
    @Expose
    @SerializedName("customers")
    val customers: List<CustomerData>
)
