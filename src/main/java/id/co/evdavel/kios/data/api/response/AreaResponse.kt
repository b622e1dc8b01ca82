package id.co.evdavel.kios.data.api.response

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One region (province, regency, district or village); id is the parent id for the next level.
 */
@Parcelize
data class AreaResponse(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("nama")
    val nama: String
) : Parcelable
