/*
 * Middle layer of the nesting, where the object under the JSON key tagihan becomes bills.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TelkomDesc(
    @SerializedName("tagihan")
    @Expose
    val bills: TelkomBill
)
