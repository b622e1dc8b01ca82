/*
 * Price figures for a booking, namely balance, admin fee and commission, all kept as strings from
 * JSON.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PriceDataBook(
	@Expose
	@SerializedName("balance")
	val balance: String,
	@Expose
	@SerializedName("admin")
	val admin: String,
	@Expose
	@SerializedName("commision")
	val commision: String
)
