/*
 * Maps an id plus username, full name, phone, address and description to lowercase JSON keys for
 * Gson.
 */
package id.co.evdavel.kios.data.api.request

import com.google.gson.annotations.SerializedName

data class CollectiveForm(
    @SerializedName("id")
    var id:Int,
    @SerializedName("username")
    var userName:String,
    @SerializedName("fullname")
    var fullName:String,
    @SerializedName("phone")
    var phone:String,
    @SerializedName("address")
    var address:String,
    @SerializedName("description")
    var description:String
)
