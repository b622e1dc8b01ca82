package id.co.evdavel.kios.data.db.entitiy

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.android.parcel.Parcelize

/**
 * A depayment product of the service serviceId; open is 1 while it can be sold.
 */
@Parcelize
@Entity(tableName = "product")
data class Product(
    @PrimaryKey
    val id: Int,
    val serviceId: Int,
    val code: String,
    val name: String,
    val description: String,
    val price: Int,
    val admin: Int,
    val commission: Int,
    val nominal: Int,
    val open: Int
) : Parcelable
