/*
 * Gson model holding a url that may be null when absent.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeatureConfig(
    @SerializedName("url")
    @Expose
    val url: String?
)
