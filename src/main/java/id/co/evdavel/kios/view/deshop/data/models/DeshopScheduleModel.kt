/*
 * Describes one day's schedule as a type string plus a list of open and close time ranges, and
 * parcels it together with its nested time entries.
 */
package id.co.evdavel.kios.view.deshop.data.models

import android.os.Parcel
import android.os.Parcelable
import id.co.evdavel.kios.type.DAY

data class DeshopScheduleModel(
    val day: DAY,
    var scheduleType: String,
    var times: List<DeshopScheduleTimeModel>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name and restored with DAY.valueOf, so renaming a constant makes
        // reading an older parcel throw.
        parcel.writeString(day.name)
        parcel.writeString(scheduleType)
        // The count comes before the entries so the reader loops exactly that many times.
        parcel.writeInt(times.size)
        times.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeshopScheduleModel> {
        override fun createFromParcel(parcel: Parcel): DeshopScheduleModel {
            return DeshopScheduleModel(
                DAY.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                (0 until parcel.readInt()).map { DeshopScheduleTimeModel.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<DeshopScheduleModel?> {
            return arrayOfNulls(size)
        }
    }
}
