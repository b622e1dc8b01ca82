/*
 * Request body that cancels a withdrawal, sending its id together with a note.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelWithdrawRequest(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("note")
    val note: String
)
