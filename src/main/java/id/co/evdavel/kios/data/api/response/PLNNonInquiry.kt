/*
 * Holds decoded PLN non-inquiry data, with JSON keys matching the property names exactly.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only nominal and price are var, so they can be reassigned after decoding. grandPrice stays a
 * String while bill, admin and charge are Int.
 */
data class PLNNonInquiry(
    @SerializedName("noReg")
    val noReg: String,
    @SerializedName("namaPelanggan")
    val namaPelanggan: String,
    @SerializedName("kodePelanggan")
    val kodePelanggan: String,
    @SerializedName("adminBank")
    val adminBank: String,
    @SerializedName("tglReg")
    val tglReg: String,
    @SerializedName("jenis")
    val jenis: String,
    @SerializedName("grandPrice")
    val grandPrice: String,
    @SerializedName("bill")
    val bill: Int,
    @SerializedName("admin")
    val admin: Int,
    @SerializedName("charge")
    val charge: Int,
    @SerializedName("nominal")
    var nominal: Int,
    @SerializedName("price")
    var price: Int
)
