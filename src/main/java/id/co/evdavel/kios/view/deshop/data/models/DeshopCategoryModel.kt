/*
 * Holds a category id and a changeable name, written to and read from a Parcel by hand so the
 * category can be passed in Bundles.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable

data class DeshopCategoryModel(val id: String, var name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeshopCategoryModel> {
            override fun createFromParcel(parcel: Parcel): DeshopCategoryModel {
                // This reads the fields in the order writeToParcel wrote them, id first and then
                // name. The !! throws if the parcel holds a null string for either field.
                return DeshopCategoryModel(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeshopCategoryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
