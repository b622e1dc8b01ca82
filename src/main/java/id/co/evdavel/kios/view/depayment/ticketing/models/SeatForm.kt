/*
 * Holds the origin, destination, date and train number of a seat request, mapped to JSON by Gson
 * and passed between Android components as a Parcelable. The Parcel constructor reads the four
 * strings back in the exact order that writeToParcel writes them, so reordering either side alone
 * puts values in the wrong fields.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SeatForm (
    @SerializedName("origin")
    @Expose
    val origin: String,
    @SerializedName("destination")
    @Expose
    val destination: String,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("trainNumber")
    @Expose
    val trainNumber: String
) : Parcelable {
    /**
     * Each read is forced non-null with !!, so a parcel holding a null string throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Write order is origin, destination, date, trainNumber, matching the reads above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(date)
        parcel.writeString(trainNumber)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatForm> {
        override fun createFromParcel(parcel: Parcel): SeatForm {
            return SeatForm(parcel)
        }

        override fun newArray(size: Int): Array<SeatForm?> {
            return arrayOfNulls(size)
        }
    }
}
