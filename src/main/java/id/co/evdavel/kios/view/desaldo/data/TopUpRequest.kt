/*
 * Gson body that starts a top-up by sending the chosen bank as a String and the nominal amount as
 * a Long.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopUpRequest(
        @SerializedName("bank")
        @Expose
        val bank: String,
        @SerializedName("nominal")
        @Expose
        val nominal: Long)
