/*
 * Gson maps the JSON key statusBuka onto the boolean status field.
 */
package id.co.evdavel.kios.view.deshop.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatusResponse(
    @SerializedName("statusBuka")
    @Expose
    val status: Boolean
)
