package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Address suggestions for a partly typed input.
 */
data class AutoCompleteResponse(
    @Expose @SerializedName("predictions") val predictions: List<Prediction>
) {
    data class Prediction(
        @Expose @SerializedName("description") val description: String
    )
}
