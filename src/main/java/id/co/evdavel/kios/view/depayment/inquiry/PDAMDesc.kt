/*
 * Gson layer holding the PDAM bill object under the JSON key bill.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PDAMDesc(
        @Expose @SerializedName("bill") val bills: PDAMBill
)
