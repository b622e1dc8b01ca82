/*
 * Gson model of the app config payload: one general block plus a FeatureConfig for each of
 * depayment, defood, deshop and pos, each read from its own JSON key.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppConfigResponse(
    @Expose @SerializedName("general")
    val general: GeneralCfg,
    @Expose @SerializedName("depayment")
    val depayment: FeatureConfig,
    @Expose @SerializedName("defood")
    val defood: FeatureConfig,
    @Expose @SerializedName("deshop")
    val deshop: FeatureConfig,
    @Expose @SerializedName("pos")
    val pos: FeatureConfig
)
