/*
 * One PDAM billing period from the JSON response. generateInquiryItemDetails shows its period and
 * meter range and sums bill_amount, misc_amount and penalty into the row price.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PDAMBillItem(
        @Expose @SerializedName("period") val period: String,
        @Expose @SerializedName("penalty") val penalty: Long,
        @Expose @SerializedName("bill_amount") val bill: Long,
        @Expose @SerializedName("misc_amount") val misc: Long,
        @Expose @SerializedName("first_meter") val firstMeter: Int,
        @Expose @SerializedName("last_meter") val lastMeter: Int,
)
