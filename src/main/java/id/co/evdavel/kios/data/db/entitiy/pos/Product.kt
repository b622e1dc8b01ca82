/*
 * A product row in pos_product that can also be passed as a Parcel. writeToParcel writes all
 * fifteen constructor values in declaration order, and Creator.createFromParcel reads them back in
 * that same order. Adding, removing or reordering a field therefore means changing both methods.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * With these defaults a product can be built from just id and name, and unit falls back to PCS.
 * Stock on hand is quantity minus available (see POSDAO.changeStock); expired is kept in the
 * end_discount column that POSDAO.searchExpiredProduct filters.
 */
@Entity(tableName = "pos_product")
data class Product(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "product_id") val productId: Long,
    var name: String,
    var price: Long = 0,
    var discount: Int = 0,
    var quantity: Int = 0,
    var barcode: Long = 0,
    var image: String? = null,
    var tax: Int = 0,
    @ColumnInfo(name = "in_cart") var inCart: Int = 0,
    @ColumnInfo(name = "is_favorite") var isFavorite: Boolean = false,
    @ColumnInfo(name = "last_edit") var lastEdit: Date? = null,
    var wholesale: Long = 0,
    @ColumnInfo(name = "product_unit") var unit: String = "PCS",
    @ColumnInfo(name = "end_discount") var expired: Date? = null,
    var available: Int = 0

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeString(name)
        parcel.writeLong(price)
        parcel.writeInt(discount)
        parcel.writeInt(quantity)
        parcel.writeLong(barcode)
        parcel.writeString(image)
        parcel.writeInt(tax)
        parcel.writeInt(inCart)
        // Booleans cross the parcel as 1 or 0, and the creator treats any non-zero int as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        // Dates are written as serializable objects and may be null, which matches the nullable
        // casts in the creator.
        parcel.writeSerializable(lastEdit)
        parcel.writeLong(wholesale)
        parcel.writeString(unit)
        parcel.writeSerializable(expired)
        parcel.writeInt(available)
    }

    class Creator : Parcelable.Creator<Product> {
        /**
         * The arguments follow constructor order, so every default is bypassed. image is read as
         * nullable, while name and unit use !!, which throws if a null string arrives.
         */
        override fun createFromParcel(source: Parcel): Product {
            return Product(
                source.readLong(),
                source.readString()!!,
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readSerializable() as Date?,
                source.readLong(),
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
