/*
 * Reads the result of a seat change, which has only the "rc" field of the JSON reply.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangeSeatResponse(
        @Expose
        @SerializedName("rc")
        val rc: String
)
