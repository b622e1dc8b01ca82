/*
 * Holds a single value that Gson serializes under the key emailOrPhone.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RetryOTPRequest(

        @Expose
        @SerializedName("emailOrPhone")
        val emailOrPhone: String

)
