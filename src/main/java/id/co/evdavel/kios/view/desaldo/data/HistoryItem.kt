/*
 * One balance-history row that Gson maps from JSON, with each property bound to the key named in
 * its annotation.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The amounts debit, credit and balance are Longs, so Gson leaves a missing number at 0. Status is
 * the only field declared nullable, so callers must handle its absence.
 */
data class HistoryItem(
        @SerializedName("id")
        @Expose
        val id: String,
        @SerializedName("transactionType")
        @Expose
        val transactionType: String,
        @SerializedName("transactionId")
        @Expose
        val transactionId: String,
        @SerializedName("description")
        @Expose
        val description: String,
        @SerializedName("debit")
        @Expose
        val debit: Long,
        @SerializedName("credit")
        @Expose
        val credit: Long,
        @SerializedName("balance")
        @Expose
        val balance: Long,
        @SerializedName("createdAt")
        @Expose
        val createdAt: String,
        @SerializedName("status")
        @Expose
        val status: String?
)
