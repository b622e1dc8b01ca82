/*
 * Describes one notification that is parsed from JSON by Gson, stored as a row of the Room table
 * notification, and passed between components as a Parcelable.
 */
package id.co.evdavel.kios.model

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Room assigns id on insert when it is 0. Action is embedded, so its intent and data become
 * columns of this table. isRead starts false and is a var, so the read state can be changed on a
 * stored row.
 */
@Parcelize
@Entity(tableName = "notification")
data class NotificationPayload(
    @PrimaryKey(autoGenerate = true)
    @Expose(serialize = false, deserialize = false)
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @ColumnInfo(name = "tag")
    @SerializedName("service")
    val service: String,
    @Embedded
    @SerializedName("action")
    val action: Action,
    @ColumnInfo(name = "timestamp")
    @SerializedName("createdAt")
    val createdAt: String,
    @ColumnInfo(name = "readStat")
    @Expose(serialize = false, deserialize = false)
    var isRead: Boolean = false
) : Parcelable
