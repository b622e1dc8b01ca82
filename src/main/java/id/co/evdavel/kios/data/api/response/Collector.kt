package id.co.evdavel.kios.data.api.response

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A collective-billing collector. Field names follow CollectiveForm, which edits it.
 */
@Parcelize
data class Collector(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("username")
    val username: String,
    @Expose @SerializedName("fullname")
    val fullname: String,
    @Expose @SerializedName("phone")
    val phone: String?,
    @Expose @SerializedName("address")
    val address: String?,
    @Expose @SerializedName("description")
    val description: String?,
    @Expose @SerializedName("total_customer")
    val totalCustomer: Int?
) : Parcelable
