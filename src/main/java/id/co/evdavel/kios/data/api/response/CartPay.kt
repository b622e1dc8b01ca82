package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Payment status of one cart in a purchase, e.g. "pending", "completed" or "failed".
 */
data class CartPay(
    @Expose @SerializedName("id")
    val id: Int,
    @Expose @SerializedName("status")
    val status: String
)
