/*
 * Gson maps a finance inquiry reply into this class; amounts such as nominal, admin, price and
 * selling price stay strings, and desc keeps raw JSON.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The hp key fills customerID and tr_name fills customerName, so renaming these properties leaves
 * parsing unchanged.
 */
data class FinanceInquiry(
    @SerializedName("tr_id") val trID: String,
    @SerializedName("code") val code: String,
    @SerializedName("hp") val customerID: String,
    @SerializedName("period") val period: String,
    @SerializedName("tr_name") val customerName: String,
    @SerializedName("nominal") val nominal: String,
    @SerializedName("admin") val admin: String,
    @SerializedName("price") val price: String,
    @SerializedName("selling_price") val sellingPrice: String,
    @SerializedName("desc") val desc: JsonObject
)
