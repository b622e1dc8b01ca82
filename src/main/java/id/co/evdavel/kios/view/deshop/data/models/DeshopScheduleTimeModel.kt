/*
 * Pairs an opening HourModel with a closing HourModel and parcels the two back to back, with no
 * count or separator between them.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable

data class DeshopScheduleTimeModel(
    var openHours: HourModel,
    var closedHours: HourModel
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            openHours.writeToParcel(parcel, 0)
            closedHours.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeshopScheduleTimeModel> {
        override fun createFromParcel(parcel: Parcel): DeshopScheduleTimeModel {
            // Kotlin evaluates arguments left to right, so the first HourModel read becomes
            // openHours and the second becomes closedHours, matching the write order.
            return DeshopScheduleTimeModel(HourModel.createFromParcel(parcel), HourModel.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DeshopScheduleTimeModel?> {
            return arrayOfNulls(size)
        }
    }
}
