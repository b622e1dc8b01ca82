/*
 * Top-level PDAM extras object, reached through desc.bills.detail when building rows.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PDAMDetail(@Expose @SerializedName("desc") val desc: PDAMDesc)
