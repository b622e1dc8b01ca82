/*
 * Holds a purchase result whose carts list nests CartPay items decoded alongside it.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class PurchaseResponse(
    @SerializedName("transaction_id")
    val transactionId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("carts")
    val carts: List<CartPay>
)
