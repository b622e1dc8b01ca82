/*
 * Holds an e-money entry's nested product, customer ID, product name, and integer admin and
 * nominal amounts, with Gson names matching the fields.
 */
package id.co.evdavel.kios.model.depayment

import com.google.gson.annotations.SerializedName

data class EmoneyDetail(
  @SerializedName("product") val product: DepaymentProduct,
  @SerializedName("customerID") val customerID: String,
  @SerializedName("productName") val productName: String,
  @SerializedName("admin") val admin: Int,
  @SerializedName("nominal") val nominal:Int
) {}
