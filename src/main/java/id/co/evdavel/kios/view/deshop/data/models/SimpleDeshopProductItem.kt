/*
 * Carries a product summary between Android components as a Parcelable. writeToParcel writes the
 * six fields in a fixed order, and the Parcel constructor reads them back in that same order, so
 * the two must always change together.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable

data class SimpleDeshopProductItem(
    val id: String,
    val name: String,
    val sell: Int,
    var stock: Int,
    val thumbnail: String,
    val description: String
): Parcelable {
    /**
     * Each !! throws if a string slot in the parcel comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(sell)
        parcel.writeInt(stock)
        parcel.writeString(thumbnail)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This CREATOR lets Android rebuild single items and typed arrays from parcels.
     */
    companion object CREATOR : Parcelable.Creator<SimpleDeshopProductItem> {
        override fun createFromParcel(parcel: Parcel): SimpleDeshopProductItem {
            return SimpleDeshopProductItem(parcel)
        }

        override fun newArray(size: Int): Array<SimpleDeshopProductItem?> {
            return arrayOfNulls(size)
        }
    }
}
