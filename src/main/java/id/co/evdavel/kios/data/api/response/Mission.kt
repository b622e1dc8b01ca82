package id.co.evdavel.kios.data.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A sales target: reach [target] transactions of [serviceId] between [fromDate] and [toDate]
 * (yyyy-MM-dd) to earn [reward]. Parcelled by hand because MissionItem reads it through CREATOR.
 */
data class Mission(
    @Expose @SerializedName("target")
    val target: Int,
    @Expose @SerializedName("fromDate")
    val fromDate: String,
    @Expose @SerializedName("toDate")
    val toDate: String,
    @Expose @SerializedName("serviceId")
    val serviceId: String,
    @Expose @SerializedName("title")
    val title: String,
    @Expose @SerializedName("reward")
    val reward: String,
    @Expose @SerializedName("description")
    val description: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Mission> {
        override fun createFromParcel(parcel: Parcel): Mission {
            return Mission(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<Mission?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(target)
            writeString(fromDate)
            writeString(toDate)
            writeString(serviceId)
            writeString(title)
            writeString(reward)
            writeString(description)
        }
    }
}
