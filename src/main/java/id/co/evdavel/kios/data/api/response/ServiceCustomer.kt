/*
 * Holds a service's id, code and name as decoded by Gson.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceCustomer(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("name")
    val name: String
)
