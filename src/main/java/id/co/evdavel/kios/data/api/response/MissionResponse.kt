package id.co.evdavel.kios.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MissionResponse(
    @Expose @SerializedName("data")
    val data: List<Mission>
)
