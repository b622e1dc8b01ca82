/*
 * Gson-mapped wrapper that holds a date as the string under the JSON key date.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookDate(
    @Expose
    @SerializedName("date")
    val `date`: String
)
