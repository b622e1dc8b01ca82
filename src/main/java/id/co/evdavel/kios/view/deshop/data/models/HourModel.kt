/*
 * Holds a time of day as hour, minute and second, formats it as zero-padded text, and flattens it
 * into an Android Parcel. writeToParcel and createFromParcel must keep the same hour, minute,
 * second order, or the fields come back swapped.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable

data class HourModel(
        val hour: Int,
        val minute: Int,
        val second: Int = 0
) : Parcelable {
    override fun toString(): String {
        // Each part is padded to two digits and a Z is appended, so HourModel(9, 5) gives
        // "09:05:00Z"; printTime below gives "09:05".
        return "${String.format("%02d", hour)}:${String.format("%02d", minute)}:${String.format("%02d", second)}Z"
    }

    fun printTime(): String {
        return "${String.format("%02d", hour)}:${String.format("%02d", minute)}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(second)
    }

    companion object CREATOR : Parcelable.Creator<HourModel> {
        override fun createFromParcel(parcel: Parcel): HourModel {
            return HourModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<HourModel?> {
            return arrayOfNulls(size)
        }
    }
}
