/*
 * A product category row that can also be passed as a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the same four values in the same order. usedInPos sits
 * outside the constructor, so the creator sets it after building the object.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "pos_category")
data class Category(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "category_id") val categoryId: Long,
    var name: String,
    @ColumnInfo(name = "last_edit") var lastEdit: Date?
) : Parcelable{
    /**
     * This is declared in the body, so it is still a column but is left out of the data class
     * equals, hashCode, copy and toString. It starts as true.
     */
    @ColumnInfo(name = "used_in_pos") var usedInPos: Boolean = true

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(name)
        parcel.writeSerializable(lastEdit)
        parcel.writeInt(if (usedInPos) 1 else 0)
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel): Category {
            return Category(
                source.readLong(),
                source.readString()!!,
                source.readSerializable() as Date?
            ).apply { usedInPos = source.readInt() != 0 }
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
