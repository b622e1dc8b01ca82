/*
 * Carries a seat's row and column, read from JSON by Gson and passed between Android components as
 * a Parcelable. The Parcel constructor must read the two strings in the same order that
 * writeToParcel writes them, row then column, or the values come back swapped.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SeatDetail (
    @SerializedName("row")
    @Expose
    val row: String?,
    @SerializedName("column")
    @Expose
    val column: String?
) : Parcelable {
    /**
     * Both reads stay nullable, so a null row or column written to the parcel is restored as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(row)
        parcel.writeString(column)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<SeatDetail> {
        override fun createFromParcel(parcel: Parcel): SeatDetail {
            return SeatDetail(parcel)
        }

        override fun newArray(size: Int): Array<SeatDetail?> {
            return arrayOfNulls(size)
        }
    }

}
