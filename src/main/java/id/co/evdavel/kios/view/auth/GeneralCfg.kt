/*
 * Configuration model that holds a list of CS entries from "csNumbers" and a financeNumber that
 * may be null.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeneralCfg(
    @SerializedName("csNumbers")
    @Expose
    val csNumber: List<CS>,
    @SerializedName("financeNumber")
    @Expose
    val financeNumber: String?
)
