/*
 * Describes a depayment product whose fields Gson maps by name and which Android can pass in a
 * Parcel.
 */
package id.co.evdavel.kios.model.depayment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DepaymentProduct(
  @SerializedName("title") var title: String,
  @SerializedName("icon") val icon: Int,
  @SerializedName("code") val code: String,
  @SerializedName("product") var product: String = ""
) : Parcelable
