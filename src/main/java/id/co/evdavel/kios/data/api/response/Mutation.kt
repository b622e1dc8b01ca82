/*
 * Holds one balance entry decoded by Gson, with each property bound to its JSON key through
 * SerializedName, including snake_case keys.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * transactionId is the only nullable property, so an entry without a transaction id decodes to
 * null.
 */
data class Mutation(
    @SerializedName("user")
    val user: User,
    @SerializedName("description")
    val description: String,
    @SerializedName("transaction_type")
    val transactionType: String,
    @SerializedName("credit")
    val credit: Int,
    @SerializedName("debit")
    val debit: Int,
    @SerializedName("balance")
    val balance: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("transaction_id")
    val transactionId: Int?
)
