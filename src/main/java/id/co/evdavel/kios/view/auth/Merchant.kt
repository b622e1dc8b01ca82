package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payment-service merchant (loket) of the depayment profile; the region fields hold names.
 */
data class Merchant(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("uuid")
    val uuid: String,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("address")
    val address: String,

    @Expose
    @SerializedName("provinsi")
    val provinsi: String,

    @Expose
    @SerializedName("kabupaten")
    val kabupaten: String,

    @Expose
    @SerializedName("kecamatan")
    val kecamatan: String,

    @Expose
    @SerializedName("desa")
    val desa: String
)
