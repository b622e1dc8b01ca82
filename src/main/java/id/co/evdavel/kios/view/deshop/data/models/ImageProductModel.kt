/*
 * Describes a product image by its id and a source string, with a flag for whether that source is
 * a file. It is parcelable, and the write and read methods must keep the same field order.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable

data class ImageProductModel(
    val id: String,
    var source: String?,
    var isFile: Boolean
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(source)
        // The Boolean is sent as an int, 1 or 0; on read, any nonzero value becomes true.
        parcel.writeInt(if (isFile) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageProductModel> {
        override fun createFromParcel(parcel: Parcel): ImageProductModel {
            return ImageProductModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ImageProductModel?> {
            return arrayOfNulls(size)
        }
    }

}
