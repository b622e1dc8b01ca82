/*
 * Holds the id and name of the user nested in a Deposit.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class DepositUser(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
