package id.co.evdavel.kios.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * With Gson's expose-only filtering, id and isRead are never read or written, so they are set
 * locally. Mutating isRead changes equals and hashCode.
 */
@Parcelize
data class NotificationPayload(
    @Expose(serialize = false, deserialize = false)
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("service")
    val service: String,
    @SerializedName("action")
    val action: Action,
    @SerializedName("createdAt")
    val createdAt: String,
    @Expose(serialize = false, deserialize = false)
    var isRead: Boolean = false
) : Parcelable
