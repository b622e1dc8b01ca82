package id.co.evdavel.kios.view.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The shop part of a registration; region fields hold names, and length_store is the longitude.
 */
data class MerchantRequestV2(
        @Expose @SerializedName("name")
        val name: String,

        @Expose @SerializedName("province")
        val province: String,

        @Expose @SerializedName("city")
        val city: String,

        @Expose @SerializedName("district")
        val district: String,

        @Expose @SerializedName("village")
        val village: String,

        @Expose @SerializedName("address_store")
        val address_store: String,

        @Expose @SerializedName("latitude_store")
        val latitude_store: String,

        @Expose @SerializedName("length_store")
        val length_store: String
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(village)
        parcel.writeString(address_store)
        parcel.writeString(latitude_store)
        parcel.writeString(length_store)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MerchantRequestV2> {
        override fun createFromParcel(parcel: Parcel): MerchantRequestV2 {
            return MerchantRequestV2(parcel)
        }

        override fun newArray(size: Int): Array<MerchantRequestV2?> {
            return arrayOfNulls(size)
        }
    }
}
