/*
 * Describes one seat after a change: its wagon code, number and alias, plus a nested SeatDetail,
 * mapped by Gson under the annotated keys.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a reply that lacks any of these keys still maps to valid Kotlin
 * values.
 */
data class ChangedSeat(
        @Expose
        @SerializedName("wagonCode")
        val wagonCode: String?,

        @Expose
        @SerializedName("wagonNumber")
        val wagonNumber: String?,

        @Expose
        @SerializedName("wagonAlias")
        val wagonAlias: String?,

        @Expose
        @SerializedName("seat")
        val seat: SeatDetail?
)
