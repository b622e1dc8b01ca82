/*
 * Gson-parsed verification status; reason is read from the reasonCancel key and may be null.
 */
package id.co.evdavel.kios.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckVerificationResponse(
        @SerializedName("status")
        @Expose
        val status: String,
        @SerializedName("reasonCancel")
        @Expose
        val reason: String?
)
