/*
 * Payment result parsed from JSON, holding the transaction id, its creation time and a list of
 * DetailPay entries.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * created_at keeps its JSON key as the property name, while transactionId maps from
 * "transaction_id".
 */
data class PayResponse(
	@Expose
	@SerializedName("transaction_id")
	val transactionId: String,
	@Expose
	@SerializedName("created_at")
	val created_at: String,
	@Expose
	@SerializedName("detail")
	val detail: List<DetailPay>

)
