/*
 * Mutable result of one call, defaulting to success with code 200 until BaseRepository overwrites
 * its fields.
 */
package id.co.evdavel.kios.support.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(var success: Boolean = true,
                           var code: Int = 200,
                           var message: String? = null,
                           @Expose @SerializedName("data") var data: T? = null) {

    /**
     * A success with a null payload still counts as not OK.
     */
    val isResultOk: Boolean get() = success && data != null

}
