/*
 * Describes one passenger's placement on a booking: name, type, wagon code, number and alias, plus
 * the assigned seat and a changed seat as nested objects read through Gson.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The properties are non-null Kotlin types, but Gson fills them reflectively, so a key missing
 * from the JSON leaves that property null.
 */
data class PassengerDetail(
	@Expose
	@SerializedName("name")
	val name: String,
	@Expose
	@SerializedName("type")
	val type: String,
	@Expose
	@SerializedName("wagonCode")
	val wagonCode: String,
	@Expose
	@SerializedName("wagonNumber")
	val wagonNumber: String,
	@Expose
	@SerializedName("wagonAlias")
	val wagonAlias: String,
	@Expose
	@SerializedName("seat")
	val seat: SeatDetail,
	@Expose
	@SerializedName("changedSeat")
	val changedSeat: ChangedSeat

)
