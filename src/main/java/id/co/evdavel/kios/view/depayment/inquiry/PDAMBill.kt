/*
 * Gson wrapper for the list of PDAM bill entries under detail.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PDAMBill(@Expose @SerializedName("detail") val detail: List<PDAMBillItem>)
