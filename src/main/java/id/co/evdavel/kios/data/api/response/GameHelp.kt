/*
 * Holds one help entry parsed by Gson: a title, body text and an image URL.
 */
package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.SerializedName

data class GameHelp(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("imgUrl") val imgUrl: String
)
