/*
 * Gson-mapped pair of a billing period label and its nominal amount, read from JSON.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BPJSDetail(

    @Expose
    @SerializedName("period")
    val period: String,

    @Expose
    @SerializedName("nominal")
    val nominal: Long
)
