/*
 * Gson body that identifies one withdrawal by its id, sent under the key idWithdraw.
 */
package id.co.evdavel.kios.view.desaldo.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetailWithdrawRequest(
        @SerializedName("idWithdraw")
        @Expose
        val id: String)
