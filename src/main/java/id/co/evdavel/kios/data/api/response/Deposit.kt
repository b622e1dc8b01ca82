/*
 * Models a deposit record from JSON: amounts as Int fields, status and created_at kept as raw
 * strings, with nested bank and user objects.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class Deposit(
    @SerializedName("id")
    val id: Int,
    @SerializedName("nominal")
    val nominal: Int,
    @SerializedName("admin")
    val admin: Int,
    @SerializedName("unique_code")
    val uniqueCode: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("bank")
    val bank: BanksResponse,
    @SerializedName("user")
    val user: DepositUser
)
