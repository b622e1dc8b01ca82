/*
 * Carries just a wagon's code and number between Android components through a Parcel, without the
 * seat layout.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import android.os.Parcel
import android.os.Parcelable

data class WagonName(
    val wagonCode: String,
    val wagonNumber: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Code is written before number, and createFromParcel must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wagonCode)
        parcel.writeString(wagonNumber)
    }

    companion object CREATOR : Parcelable.Creator<WagonName> {
        override fun createFromParcel(parcel: Parcel): WagonName {
            // The non-null assertions throw if either string comes back null.
            return WagonName(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WagonName?> {
            return arrayOfNulls(size)
        }
    }
}
