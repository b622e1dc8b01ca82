/*
 * A single customer entry that carries its own collectorId, holding the same fields that
 * CustomerAddMultiRequest splits into one shared collectorId and CustomerData items.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerForm(
    @Expose
    @SerializedName("collectorId")
    val collectorId: String,
    @Expose
    @SerializedName("customerNumber")
    val customerNumber: String,
    @Expose
    @SerializedName("serviceId")
    val serviceId: Int,
    @Expose
    @SerializedName("productId")
    val productId: Int
)
