/*
 * Holds one transaction record read by Gson from an API response. Each property is bound to its
 * JSON key by @SerializedName, so renaming a Kotlin property leaves the JSON mapping unchanged.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName
import id.co.evdavel.kios.view.auth.ServiceConfig

/**
 * Only status, error, eTicketUrl and data are var and can be reassigned after parsing. Of these,
 * only error, eTicketUrl and data are declared nullable.
 */
data class Transaction(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("transaction_id")
    val transactionId: Int,

    @field:SerializedName("service_id")
    val serviceId: Int,

    @field:SerializedName("customer_number")
    val customerNumber: String,

    @field:SerializedName("customer_name")
    val customerName: String,

    @field:SerializedName("description")
    val description: String,

    @field:SerializedName("buy")
    val buy: Int,   //harga beli

    @field:SerializedName("price")
    val price: Int,     //sell price

    @field:SerializedName("admin")
    val admin: Int,

    @field:SerializedName("commission")
    val commission: Int,

    @field:SerializedName("created_at")
    val date: String,

    @field:SerializedName("status")
    var status: String,

    @field:SerializedName("service")
    val service: ServiceConfig,

    @field:SerializedName("error")
    var error: String?,

    @field:SerializedName("eTicketUrl")
    var eTicketUrl: String?,

    @field:SerializedName("data")
    var data: String?
)
