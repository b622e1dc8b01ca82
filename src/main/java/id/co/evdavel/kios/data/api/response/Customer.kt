/*
 * Models one customer record read from JSON by Gson, with snake_case keys bound to camelCase
 * properties and nested service and product objects.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Customer(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("collector_id")
    val collectorId: String,
    @Expose @SerializedName("service_id")
    val serviceId: Int,
    @Expose @SerializedName("customer_number")
    val customerNumber: String,
    @Expose @SerializedName("product_id")
    val productId: Int,
    @Expose @SerializedName("service")
    val service: ServiceCustomer,
    @Expose @SerializedName("product")
    val product: ProductCustomer?,
)
