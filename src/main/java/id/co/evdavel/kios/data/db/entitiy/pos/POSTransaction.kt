package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class POSTransaction(
    val transactionId: Long,
    var total: Long,
    var ojol: String,
    var payMethod: String,
    var payTotal: Long,
    var payReturn: Long,
    var profit: Long,
    var lastEdit: Date?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in that same
     * order. Adding or reordering a field means changing both.
     */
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

    class Creator : Parcelable.Creator<POSTransaction> {
        override fun createFromParcel(source: Parcel): POSTransaction {
            // Total, payTotal, payReturn and profit are all Long, so swapping two of them compiles
            // but silently corrupts the values.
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
