/*
 * Describes a deposit with nominal as a String, unlike the Int in Deposit, plus a nested bank.
 */
package id.co.evdavel.kios.data.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositResponse(
    @SerializedName("nominal")
    val nominal: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("unique_code")
    val uniqueCode: Int,
    @SerializedName("admin")
    val admin: Int,
    @SerializedName("bank")
    val bank: BanksResponse,
): Parcelable
