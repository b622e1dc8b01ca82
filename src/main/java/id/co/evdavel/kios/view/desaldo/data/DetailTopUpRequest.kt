/*
 * Gson body that identifies one top-up by its id, sent under the key idTopup.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetailTopUpRequest(
        @SerializedName("idTopup")
        @Expose
        val id: String)
