/*
 * Pairs a grade code with its detail text, which Gson maps from the keys code and detail.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Grade(
        @Expose
        @SerializedName("code")
        val code: String,

        @Expose
        @SerializedName("detail")
        val detail: String
)
