/*
 * Holds one withdrawal record as Gson reads it from JSON, and implements Parcelable by hand so it
 * can be passed between Android components. writeToParcel and createFromParcel must handle all
 * eight fields in the same order.
 */
package id.co.evdavel.kios.view.desaldo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WithdrawResponse(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("namaPemilik") @Expose val name: String,
    @SerializedName("namaBank") @Expose val bankName: String,
    @SerializedName("noRekening") @Expose val accountNumber: String,
    @SerializedName("nominal") @Expose val nominal: Long,
    @SerializedName("fee") @Expose val admin: Long,
    @SerializedName("status") @Expose val status: String,
    @SerializedName("createdAt") @Expose val date: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WithdrawResponse> {
        override fun createFromParcel(parcel: Parcel): WithdrawResponse {
            // Reads the fields back in exactly the order writeToParcel writes them. Each
            // readString result is asserted non-null with !!, so a parcel carrying a null string
            // throws here.
            return WithdrawResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WithdrawResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (four strings, two longs, two strings) is the contract createFromParcel
     * depends on, so reordering only one side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(bankName)
        parcel.writeString(accountNumber)
        parcel.writeLong(nominal)
        parcel.writeLong(admin)
        parcel.writeString(status)
        parcel.writeString(date)
    }
}
