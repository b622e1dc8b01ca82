/*
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves absent
 * fields at "-" or 0.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class GameDetail (
    @SerializedName("game") var game: String = "-",
    @SerializedName("product") var product: String = "-",
    @SerializedName("price") var price: Int = 0,
    @SerializedName("admin") var admin: Int = 0,
    @SerializedName("comission") var comission: Int =0
)
