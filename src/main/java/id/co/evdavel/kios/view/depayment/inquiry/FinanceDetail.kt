/*
 * Wraps the FinanceDesc object found under the JSON key "desc".
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FinanceDetail(
  @Expose
  @SerializedName("desc")
  val desc: FinanceDesc
)
