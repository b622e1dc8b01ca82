/*
 * Wraps the JSON array under the key detail as a list of TelkomBillItem entries.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TelkomBill(
    @SerializedName("detail")
    @Expose
    val detail: List<TelkomBillItem>
)
