/*
 * Holds an app-update descriptor that Gson fills from JSON keys matching the property names, and
 * that Android can pass between components as a Parcelable. writeToParcel writes the flag as an
 * int and then the four strings, and the Parcel constructor reads them back in that same order, so
 * the two must always change together.
 */
package id.co.evdavel.kios.view.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateResponse(

    @Expose
    @SerializedName("forceUpdate")
    val forceUpdate: Boolean,

    @Expose
    @SerializedName("versionCode")
    val versionCode: String,

    @Expose
    @SerializedName("versionNumber")
    val versionNumber: String,

    @Expose
    @SerializedName("packageName")
    val packageName: String,

    @Expose
    @SerializedName("packageUrl")
    val packageUrl: String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateResponse> = object : Parcelable.Creator<UpdateResponse> {
            override fun createFromParcel(source: Parcel): UpdateResponse? {
                return UpdateResponse(source)
            }

            override fun newArray(size: Int): Array<UpdateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any nonzero int reads back as true, and the !! makes a null string in the parcel throw
     * NullPointerException.
     */
    constructor(source: Parcel) : this(
        0 != source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (forceUpdate) 1 else 0))
        writeString(versionCode)
        writeString(versionNumber)
        writeString(packageName)
        writeString(packageUrl)
    }
}
