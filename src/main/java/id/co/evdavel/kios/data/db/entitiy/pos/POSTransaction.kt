/*
 * A sale record in pos_transaction that can also be passed as a Parcel. The eight constructor
 * values are written and read back in one fixed order. services, purchase, discount and date sit
 * in the class body, so Room fills them as columns, but they are not written to the parcel and are
 * not part of data class equality.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * total is stored as products; services, purchase and discount are the other terms of the
 * report sums in POSDAO, and date is the sale time those sums filter on.
 */
@Entity(tableName = "pos_transaction")
data class POSTransaction(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val transactionId: Long,
    @ColumnInfo(name = "products") var total: Long,
    @ColumnInfo(name = "ojek_online") var ojol: String,
    @ColumnInfo(name = "payment") var payMethod: String,
    @ColumnInfo(name = "pay_total") var payTotal: Long,
    @ColumnInfo(name = "pay_return") var payReturn: Long,
    var profit: Long,
    @ColumnInfo(name = "last_edit") var lastEdit: Date?
) : Parcelable {
    var services: Long = 0
    var purchase: Long = 0
    var discount: Long = 0
    /**
     * This defaults to the moment the object is built, so a new transaction is dated at creation
     * unless it is changed. Null is allowed.
     */
    var date: Date? = Date()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(transactionId)
        parcel.writeLong(total)
        parcel.writeString(ojol)
        parcel.writeString(payMethod)
        parcel.writeLong(payTotal)
        parcel.writeLong(payReturn)
        parcel.writeLong(profit)
        parcel.writeSerializable(lastEdit)
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. readString()!! throws if
     * either string arrives as null.
     */
    class Creator : Parcelable.Creator<POSTransaction> {
        override fun createFromParcel(source: Parcel): POSTransaction {
            return POSTransaction(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<POSTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<POSTransaction> = Creator()
    }
}
