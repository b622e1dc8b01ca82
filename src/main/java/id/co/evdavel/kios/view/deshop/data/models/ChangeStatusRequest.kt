/*
 * Gson request body that carries one boolean under the JSON key "status".
 */
package id.co.evdavel.kios.view.deshop.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangeStatusRequest(
    @SerializedName("status")
    @Expose
    val status: Boolean
)
