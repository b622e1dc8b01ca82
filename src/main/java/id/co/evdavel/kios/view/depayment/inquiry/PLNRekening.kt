/*
 * Gson-mapped record with six fields, where three Kotlin names differ from their JSON keys:
 * stan_awal, stan_akhir and daya map to stanFrom, stanTo and watt.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * admin and tagihan are read as Long, so a JSON number with a fractional part makes Gson fail the
 * whole parse.
 */
data class PLNRekening(
    @SerializedName("blth")
    @Expose
    val blth: String,

    @SerializedName("admin")
    @Expose
    val admin: Long,

    @SerializedName("tagihan")
    @Expose
    val tagihan: Long,

    @SerializedName("stan_awal")
    @Expose
    val stanFrom: String,

    @SerializedName("stan_akhir")
    @Expose
    val stanTo: String,

    @SerializedName("daya")
    @Expose
    val watt: String
)
