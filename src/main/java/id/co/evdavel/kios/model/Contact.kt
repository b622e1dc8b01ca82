/*
 * A name and phone pair mapped by Gson; either may be null.
 */
package id.co.evdavel.kios.model

import com.google.gson.annotations.SerializedName

data class Contact (
        @SerializedName("name")
        val name: String?,
        @SerializedName("phone")
        val phone: String?
)
