/*
 * Request body whose fcmID is written by Gson under the token key.
 */
package id.co.evdavel.kios.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FcmIdUpdateRequest(
        @SerializedName("token")
        @Expose
        val fcmID: String
)
