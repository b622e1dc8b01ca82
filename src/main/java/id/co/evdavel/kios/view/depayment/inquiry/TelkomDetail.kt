/*
 * Outermost layer of the nesting, walked as TelkomDetail.desc.bills.detail down to the
 * TelkomBillItem entries.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TelkomDetail(
    @SerializedName("desc")
    @Expose
    val desc: TelkomDesc
)
