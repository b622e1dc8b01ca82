/*
 * Carries registration details as a Gson request body, with fcmToken and from defaulted and
 * merchant optional, and can travel between Android components as a Parcelable. writeToParcel
 * writes seven strings and then a merchant presence flag, and the parcel constructor reads them
 * back in that same order, so the two must always change together.
 */
package id.co.evdavel.kios.view.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterRequestV2(
        @Expose @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("email")
        val email: String,

        @Expose
        @SerializedName("phone")
        val phone: String,

        @Expose
        @SerializedName("password")
        val password: String,

        @Expose
        @SerializedName("referral_code")
        val referralCode: String,

        @Expose
        @SerializedName("fcm_token")
        var fcmToken: String = "",

        @Expose
        @SerializedName("from")
        val from: String = "android",

        @Expose
        @SerializedName("merchant")
        var merchant: MerchantRequestV2? = null
) : Parcelable {
    /**
     * Values are read by position: these calls must stay in the same order as the writes in
     * writeToParcel, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            // a non-zero marker precedes a written merchant
            if (parcel.readInt() != 0) MerchantRequestV2.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(password)
        parcel.writeString(referralCode)
        parcel.writeString(fcmToken)
        parcel.writeString(from)
        // Copying the var into a local lets Kotlin smart-cast it to non-null inside the branch.
        val merchant = this.merchant
        if (merchant != null) {
            parcel.writeInt(1)
            // The nested merchant's fields follow the flag directly, which is where the
            // constructor's createFromParcel call expects to find them.
            merchant.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegisterRequestV2> {
        override fun createFromParcel(parcel: Parcel): RegisterRequestV2 {
            return RegisterRequestV2(parcel)
        }

        override fun newArray(size: Int): Array<RegisterRequestV2?> {
            return arrayOfNulls(size)
        }
    }

}
