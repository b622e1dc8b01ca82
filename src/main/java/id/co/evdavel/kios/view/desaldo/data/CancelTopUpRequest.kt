/*
 * Request body that cancels a top-up, sending its id under "idTopup".
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelTopUpRequest(
    @Expose
    @SerializedName("idTopup")
    val id: String
)
