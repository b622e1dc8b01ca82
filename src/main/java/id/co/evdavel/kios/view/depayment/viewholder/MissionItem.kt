/*
 * Pairs a Mission with a progress count and an id, and lets the pair travel inside a Parcel.
 * writeToParcel writes the mission, then progress, then id. createFromParcel reads them back in
 * that same order, so the two methods must change together.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.os.Parcel
import android.os.Parcelable

import id.co.evdavel.kios.data.api.response.Mission

data class MissionItem(
        val mission: Mission,
        var progress: Int = 0,
        var id: Int = 0
): Parcelable {

    companion object CREATOR : Parcelable.Creator<MissionItem> {
        override fun createFromParcel(parcel: Parcel): MissionItem {
            return MissionItem(
                    mission = Mission.CREATOR.createFromParcel(parcel),
                    progress = parcel.readInt(),
                    id = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MissionItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // The mission's bytes are whatever Mission's writeToParcel and Mission.CREATOR agree
            // on.
            mission.writeToParcel(this, 0)
            writeInt(progress)
            writeInt(id)
        }
    }

}
