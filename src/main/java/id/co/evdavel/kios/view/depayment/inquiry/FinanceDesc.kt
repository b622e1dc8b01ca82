/*
 * Holds a finance inquiry's description fields as Gson reads them from JSON. Each key is named by
 * its SerializedName and marked with Expose. Every value, including amounts and tenor, is kept as
 * a String.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FinanceDesc(
  @Expose
  @SerializedName("misc_fee")
  val misc_fee: String,

  @Expose
  @SerializedName("item_name")
  val item_name: String,

  @Expose
  @SerializedName("no_rangka")
  val no_rangka: String,

  @Expose
  @SerializedName("tenor")
  val tenor: String,

  @Expose
  @SerializedName("installment")
  val installment: String,

  @Expose
  @SerializedName("penalty_bill")
  val penalty_bill: String,

  @Expose
  @SerializedName("max_payment")
  val max_payment: String,

  @Expose
  @SerializedName("last_paid_due_date")
  val last_paid_due_date: String,

  @Expose
  @SerializedName("id_ref")
  val id_ref: String
)
