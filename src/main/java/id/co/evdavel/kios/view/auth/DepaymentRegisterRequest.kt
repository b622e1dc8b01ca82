/*
 * Holds user and location fields in one object that Gson can write under the JSON keys given in
 * @SerializedName, and that Android can pass between components as a Parcelable. The parcel
 * constructor reads strings in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package id.co.evdavel.kios.view.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coordinates default to the string "0" and all other fields to "", so a request built with no
 * arguments still carries every key.
 */
data class DepaymentRegisterRequest(
    @SerializedName("name") @Expose var loketName: String = "",
    @SerializedName("provinsi") @Expose var prov: String = "",
    @SerializedName("kabupaten") @Expose var kab: String = "",
    @SerializedName("kecamatan") @Expose var kec: String = "",
    @SerializedName("kelurahan") @Expose var kel: String = "",
    @SerializedName("address") @Expose var address: String = "",
    @SerializedName("latitude") @Expose var lat: String = "0",
    @SerializedName("longitude") @Expose var lon: String = "0",
    @SerializedName("username") @Expose var username: String = "",
    @SerializedName("useremail") @Expose var email: String = "",
    @SerializedName("userphone") @Expose var phone: String = "",
    @SerializedName("userpassword") @Expose var pass: String = ""
) : Parcelable {
    /**
     * Each readString() is forced non-null with !!, so a parcel with a null in any slot throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loketName)
        parcel.writeString(prov)
        parcel.writeString(kab)
        parcel.writeString(kec)
        parcel.writeString(kel)
        parcel.writeString(address)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(pass)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcelable framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<DepaymentRegisterRequest> {
        override fun createFromParcel(parcel: Parcel): DepaymentRegisterRequest {
            return DepaymentRegisterRequest(parcel)
        }

        override fun newArray(size: Int): Array<DepaymentRegisterRequest?> {
            return arrayOfNulls(size)
        }
    }
}
