/*
 * Holds a top-up's payment details as parsed by Gson and makes them Parcelable by hand, so they
 * can travel in an Intent or Bundle. writeToParcel writes the eight fields in declaration order,
 * and Creator.createFromParcel reads them back in that same order, so the two must always change
 * together.
 */
package id.co.evdavel.kios.view.desaldo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopUpResponse(
        @SerializedName("id")
        @Expose
        val id: String,
        @SerializedName("limit")
        @Expose
        val limit: Long,
        @SerializedName("bank")
        @Expose
        val bankName: String,
        @SerializedName("logo")
        @Expose
        val bankLogo: String,
        @SerializedName("rekening")
        @Expose
        val accountNumber: String,
        @SerializedName("atasNama")
        @Expose
        val accountName: String,
        @SerializedName("nominal")
        @Expose
        val nominal: Long,
        @SerializedName("createdAt")
        @Expose
        val createdAt: String
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and Longs follow the constructor's order exactly, so moving any write without
     * matching createFromParcel shifts every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(limit)
        parcel.writeString(bankName)
        parcel.writeString(bankLogo)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
        parcel.writeLong(nominal)
        parcel.writeString(createdAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopUpResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TopUpResponse> {
        override fun createFromParcel(parcel: Parcel): TopUpResponse {
            // Each readString()!! throws NullPointerException if the parcel holds a null string at
            // that position.
            return TopUpResponse(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TopUpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
