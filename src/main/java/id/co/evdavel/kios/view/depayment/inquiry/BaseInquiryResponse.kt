/*
 * Gson-mapped inquiry result holding customer, description and money fields, plus a caller-typed
 * extras payload.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson reads extras as T only when given a TypeToken for the full type; parsed from the raw class,
 * extras becomes a generic map.
 */
data class BaseInquiryResponse<T>(

    @Expose
    @SerializedName("customerNumber")
    val customerNumber: String,

    @Expose
    @SerializedName("customerName")
    val customerName: String,

    @Expose
    @SerializedName("description")
    val description: String,

    @Expose
    @SerializedName("price")
    val price: Long,

    @Expose
    @SerializedName("admin")
    val admin: Long,

    @Expose
    @SerializedName("lembar")
    val pages: Int,

    @Expose
    @SerializedName("commission")
    val commission: Long,

    @Expose
    @SerializedName("extras")
    val extras: T
)
