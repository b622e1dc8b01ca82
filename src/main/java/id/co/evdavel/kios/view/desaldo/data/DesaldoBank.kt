/*
 * A bank record parsed by Gson, stored by Room in table desaldo_bank with id as the primary key,
 * and parcelable for passing between screens.
 */
package id.co.evdavel.kios.view.desaldo.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * name is stored in column bankName while the JSON key stays "name". amounts arrives as a single
 * string, and both admin fees are whole integers.
 */
@Parcelize
@Entity(tableName = "desaldo_bank")
data class DesaldoBank(
    @PrimaryKey
    @Expose
    @SerializedName("id")
    val id: String,

    @ColumnInfo(name = "bankName")
    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("logo")
    val logo: String,

    @Expose
    @SerializedName("amounts")
    val amounts: String,

    @Expose
    @SerializedName("disabled")
    val disabled: Boolean,

    @Expose
    @SerializedName("withdrawAdmin")
    val withdrawAdmin: Int,

    @Expose
    @SerializedName("topupAdmin")
    val topupAdmin: Int
) : Parcelable
