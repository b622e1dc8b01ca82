/*
 * Carries a product's prices, stock, tax and images, and flattens them into an Android Parcel.
 * createFromParcel rebuilds the product by reading fields in exactly the order writeToParcel wrote
 * them.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable

data class DeshopProductModel(
    val id: String,
    val name: String,
    val barcode: String,
    val buy: Int,
    val sell: Int,
    val stock: Int,
    val tax: Int,
    val description: String,
    val sourceImage: List<ImageProductModel>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(barcode)
        parcel.writeInt(buy)
        parcel.writeInt(sell)
        parcel.writeInt(stock)
        parcel.writeInt(tax)
        parcel.writeString(description)

        // The image count is written first so the reader knows how many ImageProductModel entries
        // follow; for example, two images write 2 and then each image's fields in turn.
        parcel.writeInt(sourceImage.size)
        sourceImage.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeshopProductModel> {
        override fun createFromParcel(parcel: Parcel): DeshopProductModel {
            // Each read here must mirror the write order above, or fields land in the wrong
            // properties; a null string read fails on !!.
            return DeshopProductModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                (0 until parcel.readInt()).map { ImageProductModel.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<DeshopProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
