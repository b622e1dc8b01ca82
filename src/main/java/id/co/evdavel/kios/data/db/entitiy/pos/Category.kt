package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Category(
    val categoryId: Long,
    var name: String,
    var lastEdit: Date?
) : Parcelable{
    override fun describeContents() = 0

    /**
     * Parcel is positional, so these writes must stay in the same order as the reads in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(name)
        // writeSerializable accepts null, so a missing lastEdit comes back as null.
        parcel.writeSerializable(lastEdit)
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel): Category {
            // name is non-null, so the read asserts it with !!.
            return Category(
                source.readLong(),
                source.readString()!!,
                source.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

}
