package id.co.evdavel.kios.data.api.response

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A deposit destination account; bank is the bank's short name, e.g. "bni".
 */
@Parcelize
data class BanksResponse(
    @Expose @SerializedName("id")
    val id: Int,
    @Expose @SerializedName("bank")
    val bank: String,
    @Expose @SerializedName("account_number")
    val accountNumber: String,
    @Expose @SerializedName("account_name")
    val accountName: String
) : Parcelable
