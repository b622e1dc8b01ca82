/*
 * Groups the passengers entered for one booking into an adult list and an infant list for JSON.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The babies property is read and written under the JSON key "infants", not "babies".
 */
data class PassengerForm(
        @Expose
        @SerializedName("adults")
        val adults: ArrayList<Passenger>,
        @Expose
        @SerializedName("infants")
        val babies: ArrayList<Passenger>

)
