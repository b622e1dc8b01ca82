/*
 * Gson-mapped inquiry result whose username, userId and nullable detail default to "-", "0" and
 * null.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class GameInquiry (
    @SerializedName("username") var username: String = "-",
    @SerializedName("userId") var userId: String = "0",
    @SerializedName("detail") var detail: GameDetail?=null
)
