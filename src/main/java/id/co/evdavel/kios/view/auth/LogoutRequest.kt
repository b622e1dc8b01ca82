/*
 * Logout body whose force flag is sent as false unless a caller sets it.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("force") @Expose val force: Boolean = false
)
