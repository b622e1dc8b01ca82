/*
 * Holds a payment's details: an id, the customer's name and an e-ticket URL, all mapped by Gson
 * from JSON.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only customerName has a Kotlin name that differs from its JSON key, customer_name.
 */
data class DetailPay(
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("customer_name")
        val customerName: String,
        @Expose
        @SerializedName("eTicketUrl")
        val eTicketUrl: String
)
