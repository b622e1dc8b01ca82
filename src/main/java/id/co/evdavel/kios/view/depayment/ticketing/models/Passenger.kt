/*
 * Holds one traveler's name, birthdate, phone, ID and gender as strings. Gson maps them to the
 * listed JSON keys, and the class can be passed between Android components as a Parcelable.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Passenger(
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("birthdate")
        val birthdate: String,
        @Expose
        @SerializedName("phone")
        val phone: String,
        @Expose
        @SerializedName("idNumber")
        val idNumber: String,
        @Expose
        @SerializedName("idNumberType")
        val idNumberType: String,
        @Expose
        @SerializedName("gender")
        val gender: String,

        var isAdult: Boolean = true

) : Parcelable
