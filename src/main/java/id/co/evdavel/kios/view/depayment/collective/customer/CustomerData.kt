/*
 * One customer entry: a customerNumber string plus numeric productId and serviceId, written by
 * Gson under JSON keys identical to the property names.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Element type of CustomerAddMultiRequest.customers; it carries no collectorId of its own.
 */
data class CustomerData(
    @Expose
    @SerializedName("customerNumber")
    val customerNumber: String,
    @Expose
    @SerializedName("productId")
    val productId: Int,
    @Expose
    @SerializedName("serviceId")
    val serviceId: Int
)
